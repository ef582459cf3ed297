// Stand-in for Realm 4.x (io.realm), not the Realm library: reads and writes a model's fields by
// their Realm names through reflection (the field of that name, else its getter), follows links
// ("a.b.c", through lists too) and keeps lists of stored objects non-null as Realm does.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Fields {
    private static final Map<String, Object> ACCESSORS = new HashMap<>();
    private static final Map<Class<?>, List<Field>> MODEL_FIELDS = new HashMap<>();

    private Fields() {
    }

    /** All values reached by a field path; a list on the way contributes each of its elements. */
    static List<Object> values(Object object, String path) {
        List<Object> current = Collections.singletonList(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object value = get(o, name);
                if (value instanceof List && !name.equals(path)) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    static Object get(Object object, String name) {
        Object accessor = accessor(object.getClass(), name);
        try {
            if (accessor instanceof Field) {
                return ((Field) accessor).get(object);
            }
            return ((Method) accessor).invoke(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read field '" + name + "' of " + object.getClass().getName(), e);
        }
    }

    private static synchronized Object accessor(Class<?> clazz, String name) {
        String key = clazz.getName() + "#" + name;
        Object accessor = ACCESSORS.get(key);
        if (accessor != null) {
            return accessor;
        }
        for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                accessor = field;
                break;
            } catch (NoSuchFieldException ignored) {
                // look further up, then for a getter
            }
        }
        if (accessor == null) {
            String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            List<String> names = new ArrayList<>();
            Collections.addAll(names, "get" + cap, "is" + cap, name);
            if (name.startsWith("is") && name.length() > 2 && Character.isUpperCase(name.charAt(2))) {
                names.add("get" + name.substring(2));
            }
            for (String methodName : names) {
                try {
                    Method method = clazz.getMethod(methodName);
                    method.setAccessible(true);
                    accessor = method;
                    break;
                } catch (NoSuchMethodException ignored) {
                    // try the next spelling
                }
            }
        }
        if (accessor == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
        }
        ACCESSORS.put(key, accessor);
        return accessor;
    }

    private static synchronized List<Field> modelFields(Class<?> clazz) {
        List<Field> fields = MODEL_FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    if (RealmList.class.isAssignableFrom(field.getType()) || RealmModel.class.isAssignableFrom(field.getType())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            MODEL_FIELDS.put(clazz, fields);
        }
        return fields;
    }

    /**
     * A copy of the object for the store, as Realm's copyToRealm makes one: the fields are copied,
     * and linked objects (fields and list items) are copied too unless the store holds them.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object copy(Object object, MemoryStore store, Map<Object, Object> copies) {
        if (object == null || store.contains(object)) {
            return object;
        }
        Object done = copies.get(object);
        if (done != null) {
            return done;
        }
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            copies.put(object, copy);
            for (Field field : allFields(object.getClass())) {
                Object value = field.get(object);
                if (value instanceof RealmList) {
                    RealmList list = new RealmList();
                    for (Object item : (RealmList<?>) value) {
                        list.add(copy(item, store, copies));
                    }
                    value = list;
                } else if (value instanceof RealmModel) {
                    value = copy(value, store, copies);
                }
                field.set(copy, value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new io.realm.exceptions.RealmException("Could not copy " + object.getClass().getName(), e);
        }
    }

    /** The object's field values (list contents copied), for restore. */
    static Object[] state(Object object) {
        List<Field> fields = allFields(object.getClass());
        Object[] values = new Object[fields.size()];
        try {
            for (int i = 0; i < values.length; i++) {
                Object value = fields.get(i).get(object);
                values[i] = value instanceof RealmList ? new Object[]{value, new ArrayList<Object>((RealmList<?>) value)} : value;
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void restore(Object object, Object[] values) {
        List<Field> fields = allFields(object.getClass());
        try {
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                if (value instanceof Object[] && fields.get(i).getType() == RealmList.class) {
                    RealmList list = (RealmList) ((Object[]) value)[0];
                    list.clear();
                    list.addAll((List<Object>) ((Object[]) value)[1]);
                    value = list;
                }
                fields.get(i).set(object, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Map<Class<?>, List<Field>> ALL_FIELDS = new HashMap<>();

    private static synchronized List<Field> allFields(Class<?> clazz) {
        List<Field> fields = ALL_FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            ALL_FIELDS.put(clazz, fields);
        }
        return fields;
    }

    /** A managed object's lists are never null in Realm. */
    static void initLists(Object object) {
        try {
            for (Field field : modelFields(object.getClass())) {
                if (field.getType() == RealmList.class && field.get(object) == null) {
                    field.set(object, new RealmList<>());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The model objects that the object links to, directly or through its lists. */
    static List<Object> links(Object object) {
        List<Object> links = new ArrayList<>();
        try {
            for (Field field : modelFields(object.getClass())) {
                Object value = field.get(object);
                if (value instanceof RealmList) {
                    links.addAll((RealmList<?>) value);
                } else if (value != null) {
                    links.add(value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return links;
    }

    static void unlink(Object holder, Object target) {
        try {
            for (Field field : modelFields(holder.getClass())) {
                Object value = field.get(holder);
                if (value == target) {
                    field.set(holder, null);
                } else if (value instanceof RealmList) {
                    RealmList<?> list = (RealmList<?>) value;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (list.get(i) == target) {
                            list.remove(i);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Realm's order for a sort or max: numbers by value, booleans false first, nulls first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    static boolean matches(Object value, Object expected, Case casing) {
        if (value == null || expected == null) {
            return value == expected;
        }
        if (value instanceof Number && expected instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) expected).doubleValue();
        }
        if (casing == Case.INSENSITIVE && value instanceof String && expected instanceof String) {
            return ((String) value).equalsIgnoreCase((String) expected);
        }
        return value.equals(expected);
    }
}
