// Stand-in for Minecraft 1.12.2's NBTTagList: tags of one type in order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private List<NBTBase> tags = new ArrayList<>();
    private byte tagType;

    @Override public byte func_74732_a() { return 9; }

    public void func_74742_a(NBTBase tag) {
        if (tags.isEmpty()) tagType = tag.func_74732_a();
        if (tag.func_74732_a() == tagType) tags.add(tag);
    }

    public NBTBase func_74744_a(int index) { return tags.remove(index); }

    public int func_74745_c() { return tags.size(); }

    public boolean func_82582_d() { return tags.isEmpty(); }

    public int func_150303_d() { return tagType; }

    /**
     * An index past the end gives a new empty compound here, where Minecraft 1.12.2 gives an end
     * tag; a negative index throws here.
     */
    public NBTBase func_179238_g(int index) { return index < tags.size() ? tags.get(index) : new NBTTagCompound(); }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = func_179238_g(index);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public String func_150307_f(int index) {
        NBTBase tag = func_179238_g(index);
        return tag.func_74732_a() == 8 ? (String) ((NBTPrimitive) tag).value : "";
    }

    @Override void write(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : tagType);
        out.writeInt(tags.size());
        for (NBTBase tag : tags) tag.write(out);
    }

    @Override void read(DataInput in) throws IOException {
        tagType = in.readByte();
        int size = in.readInt();
        tags = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            NBTBase tag = create(tagType);
            tag.read(in);
            tags.add(tag);
        }
    }

    @Override public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tags) copy.tags.add(tag.func_74737_b());
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagList && tags.equals(((NBTTagList) o).tags); }

    @Override public int hashCode() { return tags.hashCode(); }

    @Override public String toString() { return tags.toString(); }
}
