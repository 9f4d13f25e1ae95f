/*
 * Nodes of a province, city and district tree, where each level's sublist holds the next level
 * down. Equality and hashing use only the name and ignore the sublist. That lets a stored choice,
 * rebuilt as bare Region objects, match a node of a freshly loaded tree.
 */
package com.jaltetor.rent.dataobject;

import java.util.List;

/**
 * A region with its sub-regions (a province's cities, a city's districts). Regions are equal by
 * name, so a saved choice finds its region in a freshly loaded tree.
 */
public class Region {

    private String name;
    private List<Region> sublist;

    public Region(String name, List<Region> sublist) {
        // name must not be null, because equals, hashCode and toString all use it without a check.
        this.name = name;
        this.sublist = sublist;
    }

    public List<Region> getSublist() {
        return sublist;
    }

    @Override
    public boolean equals(Object o) {
        // Compares names only, so two regions with different sublists but the same name are equal.
        return o instanceof Region && name.equals(((Region) o).name);
    }

    @Override
    public int hashCode() {
        // Built from the name alone to stay consistent with equals, so a Region works as a key in
        // hash-based collections.
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
