/*
 * Mirrors a three-level region tree: a province holds ChildrenBeanX cities, and each city holds
 * ChildrenBean areas. Every level extends IndexedItem and overrides getName to return its own name
 * field, so any code that reads getName through IndexedItem gets that level's name. Codes are
 * strings, and lists missing from the answer stay null.
 */
package com.zalnono.common.public_beans;

import java.util.List;

import common.bean.IndexedItem;

/**
 * A province of the region list, with its cities and their areas; each is indexed by the pinyin of its name.
 */
public class ProvincesBean extends IndexedItem {
    private String code;
    private String name;
    /**
     * Null when the answer has no cities for this province.
     */
    private List<ChildrenBeanX> children;

    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    /**
     * A city: same shape as a province, one level down.
     */
    public static class ChildrenBeanX extends IndexedItem {
        private String code;
        private String name;
        /**
         * The areas of the city; null if absent.
         */
        private List<ChildrenBean> children;

        public String getCode() {
            return code;
        }

        @Override
        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * An area, the leaf level, with no children list.
         */
        public static class ChildrenBean extends IndexedItem {
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            @Override
            public String getName() {
                return name;
            }
        }
    }
}
