/*
 * A plain mutable holder: the buffer starts null and the numbers at zero until a reader assigns
 * them, and nothing is checked here.
 */
package emoji;

import java.nio.ByteBuffer;

/**
 * Where the emoji metadata list lies in a font: the buffer holding it, the list table's position,
 * and the start and size of the table's vtable, as the flatbuffer reader keeps them.
 */
public final class MetadataTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public short vtableSize;
}
