// Stand-in for NeoForge's main event bus; the stand-in server lays a new one at each start.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    public static IEventBus EVENT_BUS = new IEventBus();
}
