/*
 * Builds a tree of frames, each with a size and a four-character id, and writes the tree out as
 * big-endian bytes. A frame holds either raw data or child frames, and addChild and setData each
 * refuse a frame that already holds the other kind. updateSize recomputes size from the header,
 * the optional flag word and the payload. It only reads each child's stored size at the moment it
 * runs, so a child must be complete before it is added. toBytes then writes the size, the id, the
 * flags and the payload in that order.
 */
package app.tags;

public class TagFrame {

    public int id;

    public int size;

    /**
     * A negative flags byte means the frame has no 4-byte flag word.
     */
    public byte flags;

    public int flagsValue;

    public byte[] data;

    public TagFrame[] children;

    public TagFrame(String id) {
        this.size = 8;

        this.id = encodeId(id);

        this.data = null;
        this.children = null;

        // 0xff cast to byte is -1, so flags >= 0 is false and no flag word is counted or written.
        this.flags = (byte) 0xff;
        this.flagsValue = 0;
    }

    public TagFrame(String id, byte flags, int flagsValue) {
        // 12 is the 8 header bytes plus the 4 flag bytes; if flags is negative, the next
        // updateSize drops the size back to 8.
        this.size = 12;

        this.id = encodeId(id);

        this.data = null;
        this.children = null;

        this.flags = flags;
        this.flagsValue = flagsValue;
    }

    public boolean addChild(TagFrame child) {
        if (data != null || child == null) {
            return false;
        }
        else {
            // The array grows by exactly one per call, and the existing children are copied over
            // each time.
            int newLength = 1;

            if (children != null) {
                newLength += children.length;
            }

            TagFrame[] newArray = new TagFrame[newLength];

            if (children != null) {
                System.arraycopy(children, 0, newArray, 0, children.length);
            }

            newArray[newLength-1] = child;

            children = newArray;

            updateSize();

            return true;
        }
    }

    // Packs the four characters of the id into an int, first character in the high byte.
    public final int encodeId(String id) {
        int encodedId =  0;

        // Each char is cast to a byte, so only its low 8 bits are kept; the first char needs no
        // mask because the shift by 24 pushes its sign-extended bits out of the int. An id shorter
        // than four chars makes charAt throw.
        encodedId |= (byte) id.charAt(0) << 24;
        encodedId |= ((byte) id.charAt(1) & 0xff) << 16;
        encodedId |= ((byte) id.charAt(2) & 0xff) << 8;
        encodedId |= (byte) id.charAt(3) & 0xff;

        return encodedId;
    }

    // Header is 8 bytes (size + id), plus 4 when flags are present.
    public final void updateSize() {
        int newSize = 8;

        if (flags >= 0) {
            newSize += 4;
        }

        if (data != null) {
            newSize += data.length;
        }
        else if (children != null) {
            // Uses each child's stored size, so a child changed after it was added is not counted
            // until this runs again on the parent.
            for (TagFrame child : children) {
                newSize += child.getSize();
            }
        }

        size = newSize;
    }

    /**
     * Reverses encodeId, giving one char per byte, each in the range 0 to 255.
     */
    public String getId() {
        String id = "";

        id += (char) (this.id >> 24 & 0xff);
        id += (char) (this.id >> 16 & 0xff);
        id += (char) (this.id >> 8 & 0xff);
        id += (char) (this.id & 0xff);

        return id;
    }

    // Looks up a descendant by a dot-separated path of ids.
    public TagFrame findChild(String propertyPath) {
        if (children == null) {
            return null;
        }

        // Splits at the first dot only: "abcd.efgh.ijkl" gives "abcd" and "efgh.ijkl", and the
        // rest is then searched under the first child whose id is "abcd".
        String[] path = propertyPath.split("\\.",2);

        for (TagFrame child : children) {
            if (child.getId().equals(path[0]) == true) {
                if (path.length == 1) {
                    return child;
                }
                else {
                    return child.findChild(path[1]);
                }
            }
        }

        return null;
    }

    public byte[] getData() {
        return data;
    }

    public boolean setData(byte[] data) {
        // Rejects null data and any frame that already has children.
        if (children != null || data == null) {
            return false;
        }
        else {
            this.data = data;

            updateSize();

            return true;
        }
    }

    public int getSize() {
        return size;
    }

    public byte[] toBytes() {
        // The array length is the stored size, so size must match the contents, as updateSize
        // keeps it, for the copies below to fill the array exactly.
        byte[] bytes = new byte[size];

        int i;

        i = 0;
        bytes[i++] = (byte) (size >> 24 & 0xff);
        bytes[i++] = (byte) (size >> 16 & 0xff);
        bytes[i++] = (byte) (size >> 8  & 0xff);
        bytes[i++] = (byte) (size >> 0  & 0xff);

        i = 4;
        bytes[i++] = (byte) (id >> 24 & 0xff);
        bytes[i++] = (byte) (id >> 16 & 0xff);
        bytes[i++] = (byte) (id >> 8  & 0xff);
        bytes[i++] = (byte) (id >> 0  & 0xff);

        i = 8;

        if (flags >= 0) {
            bytes[i++] = (byte) (flags);
            // Writes the flags byte and then only the low 24 bits of flagsValue, filling the
            // 4-byte flag word.
            bytes[i++] = (byte) (flagsValue >> 16 & 0xff);
            bytes[i++] = (byte) (flagsValue >> 8  & 0xff);
            bytes[i++] = (byte) (flagsValue >> 0  & 0xff);
        }

        if (data != null) {
            System.arraycopy(data, 0, bytes, i, data.length);
        }
        else if (children != null) {
            // Children are written one after another in the order they were added, each with its
            // own header.
            for (TagFrame child : children) {
                byte[] childBytes = child.toBytes();
                System.arraycopy(childBytes, 0, bytes, i, childBytes.length);
                i += childBytes.length;
            }
        }

        return bytes;
    }

    @Override
    public String toString() {
        String s = "";

        byte[] b = toBytes();

        // Prints eight hex bytes per line, with a comma after every byte except the last and a
        // space after each of those commas except at a line end. An 8-byte frame with no flags
        // prints one line of eight values.
        for (int i = 0; i < b.length; i++) {
            if (i % 8 == 0 && i > 0) {
                s += "\n";
            }
            s += String.format("0x%02X", b[i]);
            if (i < b.length - 1) {
                s += ",";

                if (i % 8 != 7) {
                    s += " ";
                }
            }
        }

        s += "\n";

        return s;
    }

}
