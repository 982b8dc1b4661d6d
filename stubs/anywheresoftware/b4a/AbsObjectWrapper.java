// Replaces the B4A runtime's AbsObjectWrapper: the base of the wrappers around Android objects.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	/**
	 * Returns null when unset; B4A's runtime throws there instead.
	 */
	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public static <W extends AbsObjectWrapper<T>, T> W ConvertToWrapper(W wrapper, T object) {
		wrapper.setObject(object);
		return wrapper;
	}
}
