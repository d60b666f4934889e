// Stand-in for Minecraft 1.12.2's ItemStack: item, count, damage and tag, read from NBT through the item registry.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private Item field_151002_e;
    private int field_77994_a;
    private int field_77991_e;
    private NBTTagCompound field_77990_d;

    public ItemStack(Block block) { this(Item.func_150898_a(block)); }

    public ItemStack(Item item) { this(item, 1, 0); }

    public ItemStack(Item item, int count, int damage) {
        field_151002_e = item;
        field_77994_a = count;
        field_77991_e = damage;
    }

    /**
     * Reads only id, Count, Damage and tag; the game also restores Forge capability data and
     * passes the tag to the item's updateItemStackNBT.
     */
    public ItemStack(NBTTagCompound compound) {
        field_151002_e = ForgeRegistries.ITEMS.getValue(new ResourceLocation(compound.func_74779_i("id")));
        field_77994_a = compound.func_74771_c("Count");
        field_77991_e = Math.max(0, compound.func_74765_d("Damage"));
        if (compound.func_150297_b("tag", 10)) field_77990_d = compound.func_74775_l("tag");
    }

    public boolean func_190926_b() { return this == field_190927_a || field_151002_e == null || field_77994_a <= 0; }

    /**
     * Null for an empty stack; the game returns the air item instead.
     */
    public Item func_77973_b() { return func_190926_b() ? null : field_151002_e; }

    public int func_190916_E() { return func_190926_b() ? 0 : field_77994_a; }

    public int func_77960_j() { return field_77991_e; }

    public boolean func_77942_o() { return field_77990_d != null; }

    public NBTTagCompound func_77978_p() { return field_77990_d; }

    public void func_77982_d(NBTTagCompound tag) { field_77990_d = tag; }

    public float func_150997_a(IBlockState state) { return func_190926_b() ? 1.0F : field_151002_e.func_150893_a(this, state); }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(field_151002_e, field_77994_a, field_77991_e);
        if (field_77990_d != null) copy.field_77990_d = field_77990_d.func_74737_b();
        return copy;
    }

    @Override public String toString() { return field_77994_a + "x" + (field_151002_e == null ? "air" : field_151002_e.getRegistryName()) + "@" + field_77991_e; }
}
