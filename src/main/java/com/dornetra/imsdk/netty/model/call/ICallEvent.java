/*
 * Empty abstract base extended by the four call event classes here, giving them a shared type.
 */
package com.dornetra.imsdk.netty.model.call;

public abstract class ICallEvent {
}
