// Stand-in for Minecraft 1.12.2's CompressedStreamTools: gzip and plain binary NBT.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
    public static NBTTagCompound func_74796_a(InputStream input) throws IOException {
        // Leaves the stream open; the game's version closes it even when reading fails.
        return func_74794_a(new DataInputStream(new BufferedInputStream(new GZIPInputStream(input))));
    }

    public static void func_74799_a(NBTTagCompound tag, OutputStream output) throws IOException {
        DataOutputStream out = new DataOutputStream(new GZIPOutputStream(output));
        func_74800_a(tag, out);
        out.close();
    }

    public static NBTTagCompound func_74794_a(DataInput in) throws IOException {
        // No read-size limit here, unlike the game, which tracks bytes read and throws past a cap.
        if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        NBTTagCompound tag = new NBTTagCompound();
        tag.read(in);
        return tag;
    }

    public static void func_74800_a(NBTTagCompound tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }
}
