/*
 * Copies a throwable through a stored reflective constructor chosen by mode, keeping the original
 * as cause. Casts and construction run inside runCatching, so any failure, including a wrongly
 * typed constructor, yields null. A mode outside 0–3 throws NullPointerException instead.
 */
package unnamed

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

/**
 * 通过异常类的构造器创建原异常的新拷贝.
 *
 * mode 决定调用的构造器形式：
 * 0 -> (message, cause)，1 -> (cause)，2 -> (message) 后设置 cause，3 -> () 后设置 cause.
 */
class ExceptionCopier(val mode: Int, val constructor: Any?) : Lambda<Throwable?>(1), (Throwable) -> Throwable? {

    /**
     * @return `null` 若复制操作失败.
     */
    override fun invoke(e: Throwable): Throwable? = when (mode) {
        0 -> runCatching {
            (constructor as Constructor<*>).newInstance(e.message, e) as Throwable
        }.getOrNull()
        1 -> runCatching {
            (constructor as Constructor<*>).newInstance(e) as Throwable
        }.getOrNull()
        // initCause throws if the constructor already set a cause, and runCatching turns that into
        // null.
        2 -> runCatching {
            ((constructor as Constructor<*>).newInstance(e.message) as Throwable).also { it.initCause(e) }
        }.getOrNull()
        3 -> runCatching {
            ((constructor as Constructor<*>).newInstance() as Throwable).also { it.initCause(e) }
        }.getOrNull()
        else -> throw NullPointerException()
    }
}
