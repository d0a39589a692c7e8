/*
 * Reads a version header, then parses the protobuf body from the rest of the stream with
 * extensions registered, but only when that version is compatible.
 */
package metadata

import proto.Metadata
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

/**
 * 从输入流读取 [Version]，版本兼容时再解析 [Metadata]，否则元数据为 null；读取后关闭流
 */
internal fun readMetadata(stream: InputStream): Pair<Metadata?, Version> =
    stream.use {
        val version = Version.read(it)
        val metadata = if (version.isCurrentCompatible) {
            val registry = ExtensionRegistryLite.newInstance().apply {
                MetadataExtensions.register(this)
            }

            // This is the same stream as it, so parsing starts right after the version ints.
            Metadata.parseFrom(stream, registry)
        } else null

        metadata to version
    }
