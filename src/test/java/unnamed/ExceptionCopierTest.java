/*
 * Checks how an ExceptionCopier, built from a mode number and a reflected constructor, turns one
 * exception into a new one. Modes 0 to 3 each pass a different set of arguments, and in each
 * asserted case the original becomes the copy's cause. A constructor that cannot take the mode's
 * arguments gives null, and mode 4 throws NullPointerException.
 */
package unnamed;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ExceptionCopierTest {

    @Test
    public void eachModeCopiesMessageAndCauseThroughItsConstructor() throws Exception {
        IOException original = new IOException("disk gone");

        Throwable both = new ExceptionCopier(0, IOException.class.getConstructor(String.class, Throwable.class)).invoke(original);
        assertEquals("disk gone", both.getMessage());
        assertSame(original, both.getCause());

        Throwable causeOnly = new ExceptionCopier(1, IOException.class.getConstructor(Throwable.class)).invoke(original);
        assertSame(original, causeOnly.getCause());

        // Mode 2 passes only the message to the constructor, and getCause shows the original is
        // still attached as the cause.
        Throwable messageThenCause = new ExceptionCopier(2, IOException.class.getConstructor(String.class)).invoke(original);
        assertEquals("disk gone", messageThenCause.getMessage());
        assertSame(original, messageThenCause.getCause());

        // Mode 3 calls the no-argument constructor, and the cause is still set, as in mode 2.
        Throwable bare = new ExceptionCopier(3, IOException.class.getConstructor()).invoke(original);
        assertTrue(bare instanceof IOException);
        assertSame(original, bare.getCause());
    }

    @Test
    public void aCopyThatCannotBeMadeIsNull() throws Exception {
        // A constructor that does not take the mode's arguments gives null, not an exception.
        assertNull(new ExceptionCopier(0, IOException.class.getConstructor(Throwable.class)).invoke(new IOException("x")));
        // The same mismatch in mode 2: this constructor takes a Throwable, not the String the mode
        // passes.
        assertNull(new ExceptionCopier(2, IllegalStateException.class.getConstructor(Throwable.class)).invoke(new IOException("x")));
    }

    @Test(expected = NullPointerException.class)
    public void anUnknownModeThrows() throws Exception {
        new ExceptionCopier(4, IOException.class.getConstructor()).invoke(new IOException("x"));
    }
}
