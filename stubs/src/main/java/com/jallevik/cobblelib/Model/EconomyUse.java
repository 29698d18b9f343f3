// Stand-in for CobbleLib's EconomyUse: which economy a payment uses (null is the default one).
package com.jallevik.cobblelib.Model;

public class EconomyUse {
}
