package unnamed;

import com.google.protobuf.MessageLiteOrBuilder;

/** The shared or-builder type that the generated lite messages and their builders implement. */
public interface AdminGroupMessageOrBuilder extends MessageLiteOrBuilder {
}
