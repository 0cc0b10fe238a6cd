// Stands in for libGDX's AndroidGL20: a GL20 that answers success and draws nothing; also makes the
// other proxy stand-ins (Graphics, Input) of AndroidApplication.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.function.BiFunction;

final class AndroidGL20 {
    private static int ids;

    /**
     * The GL20: glGen* and glCreate* give fresh ids, shaders compile, programs link and framebuffers
     * are complete; every other call does nothing and answers 0 (no attributes, no uniforms).
     */
    static final GL20 GL = stub(GL20.class, (name, args) -> {
        if (name.startsWith("glGen") || name.startsWith("glCreate")) {
            return ++ids;
        }
        if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
            int pname = (int) args[1];
            ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
        }
        return name.equals("glCheckFramebufferStatus") ? GL20.GL_FRAMEBUFFER_COMPLETE : null;
    });

    private AndroidGL20() {
    }

    /** A {@code type} whose calls {@code answer} gets by method name; a null answer means 0, false or null. */
    static <T> T stub(Class<T> type, BiFunction<String, Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Object result = answer.apply(method.getName(), args);
            Class<?> returns = method.getReturnType();
            return result != null || !returns.isPrimitive() || returns == void.class
                    ? result : Array.get(Array.newInstance(returns, 1), 0);
        }));
    }
}
