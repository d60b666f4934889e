// Stand-in for Ice and Fire's FrozenEntityProperties: the frozen flag and its countdown; sync sends the flag to clients.
package com.github.alexthe666.iceandfire.entity;

public class FrozenEntityProperties {
    public boolean isFrozen;
    public int ticksUntilUnfrozen;
    public boolean clientFrozen;

    public void setFrozenFor(int ticks) {
        isFrozen = true;
        ticksUntilUnfrozen = ticks;
    }

    public void sync() { clientFrozen = isFrozen; }
}
