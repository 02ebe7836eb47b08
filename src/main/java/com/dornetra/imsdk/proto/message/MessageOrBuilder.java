/*
 * Declares a memberless interface whose whole contract is inherited from
 * AdminGroupMessageOrBuilder.
 */
package com.dornetra.imsdk.proto.message;

import unnamed.AdminGroupMessageOrBuilder;

public interface MessageOrBuilder extends AdminGroupMessageOrBuilder {
}
