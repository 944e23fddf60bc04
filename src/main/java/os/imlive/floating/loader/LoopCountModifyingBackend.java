package os.imlive.floating.loader;

import androidx.annotation.Nullable;

import k.h.h.a.a.a;
import k.h.h.a.a.b;

public class LoopCountModifyingBackend extends b {
    public int mLoopCount;

    public LoopCountModifyingBackend(@Nullable a backend, int loopCount) {
        super(backend);
        this.mLoopCount = loopCount;
    }

    /**
     * Reports the loopCount given to the constructor, whatever backend was passed to super.
     */
    @Override
    public int getLoopCount() {
        return this.mLoopCount;
    }
}
