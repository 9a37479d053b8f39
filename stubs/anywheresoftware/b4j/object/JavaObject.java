// Stand-in for the JavaObject library: calls a public method of the wrapped object by reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null) args = new Object[0];
        for (Method m : getObject().getClass().getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == args.length && fits(m.getParameterTypes(), args))
                return m.invoke(getObject(), args);
        throw new NoSuchMethodException(name);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
            if (args[i] != null ? !t.isInstance(args[i]) : types[i].isPrimitive()) return false;
        }
        return true;
    }
}
