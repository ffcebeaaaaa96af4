/*
 * Serializable pair of a name and a description keyed by an int code, with plain accessors.
 */
package common.bean;

import java.io.Serializable;

public class SimpleBean implements Serializable {
    /**
     * code defaults to 0; the Strings stay null until set.
     */
    public int code;
    public String name, description;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
