// Stand-in for Minecraft 1.12.2's NBTTagCompound: named tags with typed getters that default when absent.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order, where Minecraft's compound uses a HashMap, so writing and printing
     * follow put order here.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    @Override public byte func_74732_a() { return 10; }

    public Set<String> func_150296_c() { return tags.keySet(); }

    public void func_74782_a(String key, NBTBase value) { tags.put(key, value); }

    public NBTBase func_74781_a(String key) { return tags.get(key); }

    public boolean func_82582_d() { return tags.isEmpty(); }

    /** hasKey with a type: 99 matches any number. */
    public boolean func_150297_b(String key, int type) {
        NBTBase tag = tags.get(key);
        return tag != null && (tag.func_74732_a() == type || type == 99 && tag.func_74732_a() >= 1 && tag.func_74732_a() <= 6);
    }

    private Object value(String key, int type) {
        return func_150297_b(key, type) ? ((NBTPrimitive) tags.get(key)).value : null;
    }

    private Number number(String key) {
        Object value = value(key, 99);
        return value == null ? 0 : (Number) value;
    }

    public void func_74774_a(String key, byte v) { tags.put(key, new NBTPrimitive(1, v)); }

    public void func_74777_a(String key, short v) { tags.put(key, new NBTPrimitive(2, v)); }

    public void func_74768_a(String key, int v) { tags.put(key, new NBTPrimitive(3, v)); }

    public void func_74778_a(String key, String v) { tags.put(key, new NBTPrimitive(8, v)); }

    public void func_74773_a(String key, byte[] v) { tags.put(key, new NBTPrimitive(7, v)); }

    public void func_74783_a(String key, int[] v) { tags.put(key, new NBTPrimitive(11, v)); }

    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }

    public byte func_74771_c(String key) { return number(key).byteValue(); }

    public short func_74765_d(String key) { return number(key).shortValue(); }

    public int func_74762_e(String key) { return number(key).intValue(); }

    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) { Object v = value(key, 8); return v == null ? "" : (String) v; }

    public byte[] func_74770_j(String key) { Object v = value(key, 7); return v == null ? new byte[0] : (byte[]) v; }

    public int[] func_74759_k(String key) { Object v = value(key, 11); return v == null ? new int[0] : (int[]) v; }

    public NBTTagCompound func_74775_l(String key) {
        return func_150297_b(key, 10) ? (NBTTagCompound) tags.get(key) : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) tag;
            if (list.func_82582_d() || list.func_150303_d() == type) return list;
        }
        return new NBTTagList();
    }

    @Override void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().func_74732_a());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override void read(DataInput in) throws IOException {
        tags.clear();
        for (byte type; (type = in.readByte()) != 0; ) {
            String key = in.readUTF();
            NBTBase tag = create(type);
            tag.read(in);
            tags.put(key, tag);
        }
    }

    @Override public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> entry : tags.entrySet()) copy.tags.put(entry.getKey(), entry.getValue().func_74737_b());
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && tags.equals(((NBTTagCompound) o).tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    /**
     * Prints as {key=value, ...} from the map, not Minecraft's {key:value,...} form, so the text
     * does not parse back with JsonToNBT.
     */
    @Override public String toString() { return tags.toString(); }
}
