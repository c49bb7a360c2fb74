/*
 * Stores the MorphShops plugin passed to its constructor and has no other members.
 */
package net.pelvidex.morphie.ms.commands;

import net.pelvidex.morphie.ms.MorphShops;

public class ChestShopCommand {
    MorphShops plugin;

    public ChestShopCommand(MorphShops pl) {
        this.plugin = pl;
    }
}
