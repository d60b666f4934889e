// Stand-in for Minecraft 1.12.2's JsonToNBT: parses SNBT compounds, lists, typed arrays, quoted strings and suffixed numbers.
package net.minecraft.nbt;

public class JsonToNBT {
    private final String text;
    private int pos;

    private JsonToNBT(String text) { this.text = text; }

    public static NBTTagCompound func_180713_a(String json) throws NBTException {
        JsonToNBT parser = new JsonToNBT(json);
        NBTBase tag = parser.value();
        parser.skip();
        if (!(tag instanceof NBTTagCompound) || parser.pos != json.length()) throw parser.error("Expected one compound");
        return (NBTTagCompound) tag;
    }

    private NBTException error(String message) { return new NBTException(message + " at: " + pos + " in " + text); }

    private void skip() { while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++; }

    private boolean take(char c) {
        skip();
        if (pos < text.length() && text.charAt(pos) == c) { pos++; return true; }
        return false;
    }

    private void expect(char c) throws NBTException { if (!take(c)) throw error("Expected '" + c + "'"); }

    private String word() throws NBTException {
        skip();
        if (take('"')) {
            StringBuilder out = new StringBuilder();
            while (pos < text.length() && text.charAt(pos) != '"') {
                if (text.charAt(pos) == '\\') pos++;
                if (pos < text.length()) out.append(text.charAt(pos++));
            }
            expect('"');
            return out.toString();
        }
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || "_-.+".indexOf(text.charAt(pos)) >= 0)) pos++;
        if (start == pos) throw error("Expected a value");
        return text.substring(start, pos);
    }

    private NBTBase value() throws NBTException {
        if (take('{')) {
            NBTTagCompound compound = new NBTTagCompound();
            if (take('}')) return compound;
            do {
                String key = word();
                expect(':');
                compound.func_74782_a(key, value());
            } while (take(','));
            expect('}');
            return compound;
        }
        if (take('[')) {
            skip();
            // Only byte and int arrays are read; Minecraft 1.12.2 also reads [L; long arrays,
            // which here end in an NBTException at the ';'.
            if (text.startsWith("B;", pos) || text.startsWith("I;", pos)) {
                boolean bytes = text.charAt(pos) == 'B';
                pos += 2;
                java.util.List<Number> numbers = new java.util.ArrayList<>();
                if (!take(']')) {
                    do numbers.add((Number) ((NBTPrimitive) value()).value); while (take(','));
                    expect(']');
                }
                byte[] b = new byte[numbers.size()];
                int[] i = new int[numbers.size()];
                for (int n = 0; n < b.length; n++) { b[n] = numbers.get(n).byteValue(); i[n] = numbers.get(n).intValue(); }
                return bytes ? new NBTPrimitive(7, b) : new NBTPrimitive(11, i);
            }
            NBTTagList list = new NBTTagList();
            if (take(']')) return list;
            do list.func_74742_a(value()); while (take(','));
            expect(']');
            return list;
        }
        skip();
        boolean quoted = pos < text.length() && text.charAt(pos) == '"';
        String word = word();
        if (quoted) return new NBTPrimitive(8, word);
        if (word.equals("true") || word.equals("false")) return new NBTPrimitive(1, (byte) (word.equals("true") ? 1 : 0));
        try {
            char suffix = Character.toLowerCase(word.charAt(word.length() - 1));
            String digits = word.substring(0, word.length() - 1);
            switch (suffix) {
                case 'b': return new NBTPrimitive(1, Byte.parseByte(digits));
                case 's': return new NBTPrimitive(2, Short.parseShort(digits));
                case 'l': return new NBTPrimitive(4, Long.parseLong(digits));
                case 'f': return new NBTPrimitive(5, Float.parseFloat(digits));
                case 'd': return new NBTPrimitive(6, Double.parseDouble(digits));
                default: return word.matches("[-+]?\\d+") ? new NBTPrimitive(3, Integer.parseInt(word))
                        : new NBTPrimitive(6, Double.parseDouble(word));
            }
        } catch (NumberFormatException notNumber) {
            return new NBTPrimitive(8, word);
        }
    }
}
