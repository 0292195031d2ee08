package core;

/**
 * A callback known by its name.
 */
public class BaseCallback {

    protected final String name;

    public BaseCallback(String name) {
        this.name = name;
    }
}
