/*
 * Holds a goods item's product variants, each ProductListBean pairing the specification values
 * that identify a variant with the stock count left for it.
 */
package com.jaltetor.rent.dataobject;

import java.util.List;

public class GoodsDetail {

    /**
     * A product variant: its specification values and its stock.
     */
    public static class ProductListBean {

        /**
         * One value per specification type, in a fixed order; ProductMatcherTest leaves it null
         * for a variant that has no specifications.
         */
        private List<String> specificationList;
        /**
         * Stock left for this variant; zero means the variant exists but is sold out.
         */
        private int number;

        public List<String> getSpecificationList() {
            return specificationList;
        }

        public void setSpecificationList(List<String> specificationList) {
            this.specificationList = specificationList;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
