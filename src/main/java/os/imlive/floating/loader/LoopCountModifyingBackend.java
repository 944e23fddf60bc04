/*
 * Wraps a Fresco animation backend and delegates everything to it except getLoopCount. That method
 * returns the public mLoopCount, read on each call, instead of the wrapped backend's count.
 */
package os.imlive.floating.loader;

import androidx.annotation.Nullable;

import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;

public class LoopCountModifyingBackend extends AnimationBackendDelegate {
    public int mLoopCount;

    public LoopCountModifyingBackend(@Nullable AnimationBackend backend, int loopCount) {
        super(backend);
        this.mLoopCount = loopCount;
    }

    @Override
    public int getLoopCount() {
        return this.mLoopCount;
    }
}
