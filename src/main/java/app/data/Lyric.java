/*
 * Holds one song's lyric: its path, name, lyric text and a numeric type, all kept as public
 * mutable fields.
 */
package app.data;

public class Lyric {
    
    public String path;
    
    public String name;
    
    public String lyric;
    
    public int type;

    public Lyric(String path, String name, String lyric, int type) {
        this.path = path;
        this.name = name;
        this.lyric = lyric;
        this.type = type;
    }

    public Lyric() {
    }
}
