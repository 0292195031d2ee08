/*
 * Passes the given name to BaseCallback and adds nothing else.
 */
package app.callback.named;

import core.BaseCallback;

public class NamedCallback extends BaseCallback {

    public NamedCallback(String name) {
        super(name);
    }

}
