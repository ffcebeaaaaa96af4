/*
 * Describes an item with a title, label and count, plus an optional DetailExtra carrying many int
 * and string attributes. Both classes are plain mutable holders: every field is public and each
 * accessor only reads or assigns its field, so data flows in and out either way with no validation
 * or derived values.
 */
package common.bean;

public class DetailBean {

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the same DetailExtra instance stored by setDetail, or null if none was set; changes
     * made through it show up in this bean.
     */
    public DetailExtra getDetail() {
        return detail;
    }

    public String getLabel() {
        return label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Stores the given reference as is, not a copy; passing null clears the extra details.
     */
    public void setDetail(DetailExtra detail) {
        this.detail = detail;
    }

    /**
     * Because these fields are public, writing them directly is equivalent to calling the setters;
     * nothing else observes the change.
     */
    public String title;
    public String label;
    /**
     * Defaults to 0, so an unset count cannot be told apart from an explicit zero.
     */
    public int count;
    public DetailExtra detail;

    /**
     * Static nested, so it is created without a DetailBean instance and linked only through
     * setDetail.
     */
    public static class DetailExtra {
        /**
         * title, label and count here are stored apart from the outer bean's fields of the same
         * names; setting one never updates the other.
         */
        public String title;
        public String label;
        /**
         * Each int field starts at 0 and each String at null; setters accept any value, including
         * negatives, without range checks.
         */
        public int total;
        public int index;
        public int hue;
        public int kind;
        public int mode;
        public int quota;
        public int score;
        public int width;
        public int depth;
        public String owner;
        public String note;
        public int level;
        public int weight;
        public int count;
        public int limit;
        public int rank;
        public int priority;
        public int unit;
        public int version;
        public String subtitle;
        public int height;

        /**
         * The accessors below are in no particular order but cover every field with one getter and
         * one setter each.
         */
        public void setKind(int kind) {
            this.kind = kind;
        }

        public int getKind() {
            return kind;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIndex() {
            return index;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLimit() {
            return limit;
        }

        public int getLevel() {
            return level;
        }

        public void setDepth(int depth) {
            this.depth = depth;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDepth() {
            return depth;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getWidth() {
            return width;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public int getTotal() {
            return total;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public String getOwner() {
            return owner;
        }

        public int getQuota() {
            return quota;
        }

        public String getLabel() {
            return label;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setHue(int hue) {
            this.hue = hue;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getHue() {
            return hue;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getMode() {
            return mode;
        }

        public int getRank() {
            return rank;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        /**
         * Returns this extra's own count, unrelated to DetailBean.getCount.
         */
        public int getCount() {
            return count;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getVersion() {
            return version;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getScore() {
            return score;
        }

        public int getUnit() {
            return unit;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getNote() {
            return note;
        }

        public int getPriority() {
            return priority;
        }

        /**
         * Stores the owner string as given; null is allowed and is later returned by getOwner.
         */
        public void setOwner(String owner) {
            this.owner = owner;
        }
    }
}
