package com.dornetra.live;

import unnamed.LiveAbility;

/** Stand-in for the live-streaming module's listener (the module is not part of this code). */
public class LiveAbilityListenerImpl implements LiveAbility.Listener {
}
