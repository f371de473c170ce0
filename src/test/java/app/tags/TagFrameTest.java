package app.tags;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TagFrameTest {

    @Test
    public void childWhoseIdStartsWithCopyrightSignIsFound() {
        // media tag atoms such as the title "\u00a9nam" start with a character above 0x7f
        TagFrame list = new TagFrame("ilst");
        TagFrame title = new TagFrame("\u00a9nam");
        list.addChild(title);
        assertSame(title, list.findChild("\u00a9nam"));
    }
}
