/*
 * Plain JUnit tests for ProductMatcher over four variants: one with no specifications and three
 * with a colour and a size at different stock levels. Each chosen key is a letter followed by a
 * value; in these cases A goes with the first specification value and B with the second. The cases
 * cover finding the first matching variant and checking stock when one choice is swapped for
 * another.
 */
package com.jaltetor.rent.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jaltetor.rent.dataobject.GoodsDetail;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class ProductMatcherTest {

    private static GoodsDetail.ProductListBean product(int number, String... specifications) {
        GoodsDetail.ProductListBean product = new GoodsDetail.ProductListBean();
        product.setNumber(number);
        // With no values the list is null rather than empty, which the matcher must skip over.
        product.setSpecificationList(specifications.length == 0 ? null : Arrays.asList(specifications));
        return product;
    }

    /**
     * Listed first, so the tests also show that a variant without specifications never matches.
     */
    private final GoodsDetail.ProductListBean unspecified = product(9);
    private final GoodsDetail.ProductListBean red64 = product(3, "red", "64G");
    /**
     * Sold out, yet still returned by findMatchingProduct, because matching ignores stock.
     */
    private final GoodsDetail.ProductListBean red128 = product(0, "red", "128G");
    private final GoodsDetail.ProductListBean blue64 = product(5, "blue", "64G");
    private final List<GoodsDetail.ProductListBean> products = List.of(unspecified, red64, red128, blue64);

    @Test
    public void findsTheFirstVariantHoldingEveryChosenValue() {
        // Red together with 128G picks red128 even though its stock is 0.
        assertSame(red128, ProductMatcher.findMatchingProduct(products, Set.of("Ared", "B128G")));
        // With only red chosen, the first red variant in list order wins, which is red64.
        assertSame(red64, ProductMatcher.findMatchingProduct(products, Set.of("Ared")));
        assertNull(ProductMatcher.findMatchingProduct(products, Set.of("Agreen")));
        // A null product list gives null rather than throwing.
        assertNull(ProductMatcher.findMatchingProduct(null, Set.of("Ared")));
    }

    @Test
    public void stockReplacesTheChosenOptionOfTheSameType() {
        // Ablue replaces the chosen A value red, which leaves blue and 64G: blue64 has stock 5, so
        // the result is true.
        assertTrue(ProductMatcher.hasStock(products, "Ablue", Set.of("Ared", "B64G")));
        // B128G replaces B64G, which leaves red and 128G: red128 has stock 0, so the result is
        // false.
        assertFalse(ProductMatcher.hasStock(products, "B128G", Set.of("Ared", "B64G")));
        // No variant is green, so there is no stock.
        assertFalse(ProductMatcher.hasStock(products, "Agreen", Set.of("B64G")));
    }
}
