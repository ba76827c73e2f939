package v2;

import java.lang.reflect.Field;

public class ReflectUtil {
    /** A field's value by name, private or inherited; throws when there is no such field. */
    public static Object getFieldValue(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
