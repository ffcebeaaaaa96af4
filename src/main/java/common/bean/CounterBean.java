/*
 * Mutable holder for one int value, 0 until set.
 */
package common.bean;

public class CounterBean {
    public int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
