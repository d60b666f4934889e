// Stand-in for Minecraft 1.12.2's value tags (byte, short, int, long, float, double, string and arrays) in one class.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class NBTPrimitive extends NBTBase {
    final byte id;
    Object value;

    NBTPrimitive(int id, Object value) {
        this.id = (byte) id;
        this.value = value;
    }

    @Override public byte func_74732_a() { return id; }

    Number number() { return value instanceof Number ? (Number) value : 0; }

    @Override void write(DataOutput out) throws IOException {
        switch (id) {
            case 1: out.writeByte(number().byteValue()); break;
            case 2: out.writeShort(number().shortValue()); break;
            case 3: out.writeInt(number().intValue()); break;
            case 4: out.writeLong(number().longValue()); break;
            case 5: out.writeFloat(number().floatValue()); break;
            case 6: out.writeDouble(number().doubleValue()); break;
            case 8: out.writeUTF((String) value); break;
            case 7: out.writeInt(((byte[]) value).length); out.write((byte[]) value); break;
            default:
                int[] ints = (int[]) value;
                out.writeInt(ints.length);
                for (int i : ints) out.writeInt(i);
        }
    }

    @Override void read(DataInput in) throws IOException {
        switch (id) {
            case 1: value = in.readByte(); break;
            case 2: value = in.readShort(); break;
            case 3: value = in.readInt(); break;
            case 4: value = in.readLong(); break;
            case 5: value = in.readFloat(); break;
            case 6: value = in.readDouble(); break;
            case 8: value = in.readUTF(); break;
            case 7: byte[] bytes = new byte[in.readInt()]; in.readFully(bytes); value = bytes; break;
            case 11: int[] ints = new int[in.readInt()]; for (int i = 0; i < ints.length; i++) ints[i] = in.readInt(); value = ints; break;
            // Type 12, a long array in Minecraft 1.12.2, is not known here and fails with this
            // IOException.
            default: throw new IOException("Unknown tag type " + id);
        }
    }

    @Override public NBTBase func_74737_b() {
        Object copy = value instanceof byte[] ? ((byte[]) value).clone() : value instanceof int[] ? ((int[]) value).clone() : value;
        return new NBTPrimitive(id, copy);
    }

    @Override public boolean equals(Object o) {
        return o instanceof NBTPrimitive && ((NBTPrimitive) o).id == id
                && Arrays.deepEquals(new Object[] {value}, new Object[] {((NBTPrimitive) o).value});
    }

    @Override public int hashCode() { return Arrays.deepHashCode(new Object[] {value}) + id; }

    @Override public String toString() {
        if (value instanceof String) return "\"" + value + "\"";
        // Arrays print as [1, 2] here, not in the [B;1B,2B] or [I;1,2] form Minecraft 1.12.2
        // writes.
        if (value instanceof byte[]) return Arrays.toString((byte[]) value);
        if (value instanceof int[]) return Arrays.toString((int[]) value);
        return value + (id == 1 ? "b" : id == 2 ? "s" : id == 4 ? "L" : id == 5 ? "f" : id == 6 ? "d" : "");
    }
}
