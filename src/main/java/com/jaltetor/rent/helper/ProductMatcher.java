/*
 * Matches a set of chosen specification options against a product list, and checks whether a
 * candidate option still leads to an in-stock product.
 */
package com.jaltetor.rent.helper;

import com.jaltetor.rent.dataobject.GoodsDetail;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProductMatcher {
    
    // Each option starts with a one-character spec type; the rest is matched against the product's specifications.
    public static GoodsDetail.ProductListBean findMatchingProduct(List<GoodsDetail.ProductListBean> productList, Set<String> optionList) {
        // A null list yields null. A product with no specification list is skipped, and an empty
        // option set matches the first product that has one.
        if (productList == null)
            return null;
        for (GoodsDetail.ProductListBean productListBean : productList) {
            List<String> specification = productListBean.getSpecificationList();
            if (specification == null)
                continue;
            boolean allMatch = true;
            for (String option : optionList) {
                if (!specification.contains(option.substring(1, option.length()))) {
                    allMatch = false;
                    break;
                }
            }
            if (allMatch) {
                return productListBean;
            }
        }
        return null;
    }
    
    public static boolean hasStock(List<GoodsDetail.ProductListBean> productList, String selected, Set<String> options) {
        Set<String> probe = new HashSet<>();
        probe.add(selected);
        // The first character is the spec type. Every chosen option of another type is kept, while
        // those of the same type are replaced by the candidate. With options {"Ared","B64"} and
        // selected "Ablue", the probe is {"Ablue","B64"}.
        String selectedType = selected.substring(0, 1);
        
        for (String option : options) {
            if (!selectedType.equalsIgnoreCase(option.substring(0, 1))) {
                probe.add(option);
            }
        }
        
        GoodsDetail.ProductListBean product = findMatchingProduct(productList, probe);
        // Only the first matching product counts; a match with number 0 reports no stock.
        return product != null && product.getNumber() > 0;
    }
}
