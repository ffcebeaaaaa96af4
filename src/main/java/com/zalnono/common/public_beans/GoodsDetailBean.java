/*
 * Describes one product as plain mutable data: identity and catalogue ids, pricing, freight
 * settings, stock and sales counters, audit fields, text and images as strings, an optional
 * coupon, and two views of its specifications. Each row in specs_list_form carries its own price,
 * stock, weight, commission ratio and spec item ids and names. specs_list groups spec values under
 * a SpecBean that has a specId and specName. Accessors only read or write their field, except
 * getSpec_item_name, which passes the stored name through CommonUtil.normalizeSeparators.
 */
package com.zalnono.common.public_beans;

import androidx.annotation.Keep;

import app.common.util.CommonUtil;

import java.math.BigDecimal;
import java.util.List;

@Keep
public class GoodsDetailBean {

    /**
     * id and goods_id are separate fields, and nothing in this class links or checks them against
     * each other.
     */
    public int id;
    public String name;
    public String subtitle;
    public String thumb;
    /**
     * The catalogue ids (supplier, sub-category and both brand ids) are plain ints that read 0
     * when they were never set.
     */
    public int supplier_id;
    public String product_no;
    /**
     * At the product level, price, cost_price and marking_price are doubles, while each
     * SpecsListFormBean row keeps its price as a BigDecimal. Comparing the two needs a conversion
     * first, for example BigDecimal.valueOf(price).compareTo(row.getPrice()).
     */
    public double price;
    /**
     * freight_weight and freight_charge are stored independently of freight_weight_type and
     * freight_charge_type; nothing here uses the type fields to pick between them.
     */
    public double freight_weight;
    public double freight_charge;
    /**
     * limited_quantity and stock are stored as given and are not enforced against each other or
     * against any order quantity in this class.
     */
    public int limited_quantity;
    public double cost_price;
    public double marking_price;
    public int sort;
    public int status;
    public int launch_type;
    public String launch_time;
    public int type;
    public int sub_cate_id;
    public int brand_id;
    public int brand_first_id;
    /**
     * The product has its own commission_ratio, and so does each spec row. The two values are not
     * reconciled here.
     */
    public int commission_ratio;
    public int stock;
    /**
     * score is a double, while evaluate, comment_num, hot and total_sales are int counters.
     */
    public double score;
    public int evaluate;
    public int comment_num;
    public int hot;
    /**
     * is_unified_spec and is_deleted are int flags rather than booleans, and each defaults to 0.
     */
    public int is_unified_spec;
    /**
     * spec_code is stored as an opaque string; no part of this class parses it.
     */
    public String spec_code;
    public int freight_weight_type;
    public int freight_charge_type;
    public int is_deleted;
    /**
     * version and the audit fields are carried unchanged; no setter updates any of them as a side
     * effect.
     */
    public int version;
    public int create_user;
    public String create_time;
    public int update_user;
    public String update_time;
    public int total_sales;
    public int goods_id;
    /**
     * intro and images are single strings, and images is not split into a list here, so any
     * splitting is left to the code that reads it.
     */
    public String intro;
    public String images;
    /**
     * Null unless a coupon was set, so readers must check it before use.
     */
    public SDCouponFromBean coupon_dto;
    /**
     * Both spec lists stay null until set, and their contents are not cross-checked, so a row's
     * spec item ids need not match any value in specs_list.
     */
    public List<SpecsListFormBean> specs_list_form;
    public List<SpecBean> specs_list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThumb() {
        return thumb;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getProduct_no() {
        return product_no;
    }

    public double getPrice() {
        return price;
    }

    public double getFreight_weight() {
        return freight_weight;
    }

    public double getFreight_charge() {
        return freight_charge;
    }

    public int getLimited_quantity() {
        return limited_quantity;
    }

    public double getCost_price() {
        return cost_price;
    }

    public double getMarking_price() {
        return marking_price;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getLaunch_type() {
        return launch_type;
    }

    public String getLaunch_time() {
        return launch_time;
    }

    public int getType() {
        return type;
    }

    public int getSub_cate_id() {
        return sub_cate_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public int getBrand_first_id() {
        return brand_first_id;
    }

    public int getCommission_ratio() {
        return commission_ratio;
    }

    public int getStock() {
        return stock;
    }

    public double getScore() {
        return score;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getHot() {
        return hot;
    }

    public int getIs_unified_spec() {
        return is_unified_spec;
    }

    public String getSpec_code() {
        return spec_code;
    }

    public int getFreight_weight_type() {
        return freight_weight_type;
    }

    public int getFreight_charge_type() {
        return freight_charge_type;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public int getVersion() {
        return version;
    }

    public int getCreate_user() {
        return create_user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getUpdate_user() {
        return update_user;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getTotal_sales() {
        return total_sales;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getIntro() {
        return intro;
    }

    public String getImages() {
        return images;
    }

    public SDCouponFromBean getCoupon_dto() {
        return coupon_dto;
    }

    /**
     * Returns the stored list object itself, so changes made through it are visible to every
     * holder of this bean.
     */
    public List<SpecsListFormBean> getSpecs_list_form() {
        return specs_list_form;
    }

    public List<SpecBean> getSpecs_list() {
        return specs_list;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setFreight_weight(double freight_weight) {
        this.freight_weight = freight_weight;
    }

    public void setFreight_charge(double freight_charge) {
        this.freight_charge = freight_charge;
    }

    public void setLimited_quantity(int limited_quantity) {
        this.limited_quantity = limited_quantity;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }

    public void setMarking_price(double marking_price) {
        this.marking_price = marking_price;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLaunch_type(int launch_type) {
        this.launch_type = launch_type;
    }

    public void setLaunch_time(String launch_time) {
        this.launch_time = launch_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSub_cate_id(int sub_cate_id) {
        this.sub_cate_id = sub_cate_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_first_id(int brand_first_id) {
        this.brand_first_id = brand_first_id;
    }

    public void setCommission_ratio(int commission_ratio) {
        this.commission_ratio = commission_ratio;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setIs_unified_spec(int is_unified_spec) {
        this.is_unified_spec = is_unified_spec;
    }

    public void setSpec_code(String spec_code) {
        this.spec_code = spec_code;
    }

    public void setFreight_weight_type(int freight_weight_type) {
        this.freight_weight_type = freight_weight_type;
    }

    public void setFreight_charge_type(int freight_charge_type) {
        this.freight_charge_type = freight_charge_type;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_user(int update_user) {
        this.update_user = update_user;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setTotal_sales(int total_sales) {
        this.total_sales = total_sales;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setCoupon_dto(SDCouponFromBean coupon_dto) {
        this.coupon_dto = coupon_dto;
    }

    public void setSpecs_list_form(List<SpecsListFormBean> specs_list_form) {
        this.specs_list_form = specs_list_form;
    }

    public void setSpecs_list(List<SpecBean> specs_list) {
        this.specs_list = specs_list;
    }

    /**
     * One spec row with its own price, stock, weight and commission data. Its getters return the
     * fields as stored, except getSpec_item_name.
     */
    @Keep
    public static class SpecsListFormBean {

        public int id;
        public int product_id;
        /**
         * spec_item_ids and spec_item_id are separate strings, as are spec_item_names and
         * spec_item_name. Setting one of a pair leaves the other unchanged.
         */
        public String spec_item_ids;
        public String spec_item_id;
        public String spec_item_names;
        public String spec_item_name;
        public String spec_info;
        /**
         * A BigDecimal keeps the exact decimal value it was set with; for example, new
         * BigDecimal("19.90") stays 19.90 at scale 2, unlike the double cost_price and
         * marking_price next to it. It is null until set.
         */
        public BigDecimal price;
        public int stock;
        public double weight;
        public double cost_price;
        public double marking_price;
        public int commission_ratio;
        public int is_deleted;
        public int create_user;
        public String create_time;
        public int update_user;
        public String update_time;
        public int total_sales;

        public int getId() {
            return id;
        }

        public int getProduct_id() {
            return product_id;
        }

        public String getSpec_item_ids() {
            return spec_item_ids;
        }

        public String getSpec_item_id() {
            return spec_item_id;
        }

        public String getSpec_item_names() {
            return spec_item_names;
        }

        /**
         * Returns spec_item_name after passing it through CommonUtil.normalizeSeparators, so it
         * can differ from the public field. spec_item_names is returned as stored.
         */
        public String getSpec_item_name() {
            return CommonUtil.normalizeSeparators(spec_item_name);
        }

        public String getSpec_info() {
            return spec_info;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public double getWeight() {
            return weight;
        }

        public double getCost_price() {
            return cost_price;
        }

        public double getMarking_price() {
            return marking_price;
        }

        public int getCommission_ratio() {
            return commission_ratio;
        }

        public int getIs_deleted() {
            return is_deleted;
        }

        public int getCreate_user() {
            return create_user;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getUpdate_user() {
            return update_user;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public int getTotal_sales() {
            return total_sales;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setSpec_item_ids(String spec_item_ids) {
            this.spec_item_ids = spec_item_ids;
        }

        public void setSpec_item_id(String spec_item_id) {
            this.spec_item_id = spec_item_id;
        }

        public void setSpec_item_names(String spec_item_names) {
            this.spec_item_names = spec_item_names;
        }

        public void setSpec_item_name(String spec_item_name) {
            this.spec_item_name = spec_item_name;
        }

        public void setSpec_info(String spec_info) {
            this.spec_info = spec_info;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public void setMarking_price(double marking_price) {
            this.marking_price = marking_price;
        }

        public void setCommission_ratio(int commission_ratio) {
            this.commission_ratio = commission_ratio;
        }

        public void setIs_deleted(int is_deleted) {
            this.is_deleted = is_deleted;
        }

        public void setCreate_user(int create_user) {
            this.create_user = create_user;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_user(int update_user) {
            this.update_user = update_user;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setTotal_sales(int total_sales) {
            this.total_sales = total_sales;
        }
    }

    public static class SpecBean {

        public int specId;
        public String specName;
        /**
         * Null until set. The list keeps the order in which values were added.
         */
        public List<SpecValue> specValues;

        public int getSpecId() {
            return specId;
        }

        public String getSpecName() {
            return specName;
        }

        public List<SpecValue> getSpecValues() {
            return specValues;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpecValues(List<SpecValue> specValues) {
            this.specValues = specValues;
        }

        public static class SpecValue {

            /**
             * id and valueId are separate ints, and value and name are separate strings. No
             * accessor derives one from the other.
             */
            public int id;
            public int valueId;
            public String value;
            public String name;
            public String thumb;
            /**
             * sort is only stored. specValues is not ordered by it here, so callers that need that
             * order must sort the list themselves.
             */
            public int sort;

            public int getValueId() {
                return valueId;
            }

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }

            public int getSort() {
                return sort;
            }

            public void setValueId(int valueId) {
                this.valueId = valueId;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }


            /**
             * These accessors for id sit apart from the rest but work the same way, reading and
             * writing the field directly.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }

}
