/*
 * Two pk kinds, topic and goods. allTypes builds a new array of both on each call.
 */
package app.shop.model;

/**
 * description  : pk 类型
 */
public enum PkType {

    SDPkForTopic,           // 话题
    SDPkForGood;            // 商品

    public static final PkType[] allTypes() {
        return new PkType[]{
                SDPkForTopic, SDPkForGood
        };
    }
}
