// Stand-in for the lljjcoder citypicker library (CityConfig), written for this project.
package com.lljjcoder.citywheel;

/** Picker options. The list-dialog picker has no wheels, so the cyclic-scrolling flags change nothing. */
public class CityConfig {
    public static class Builder {
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
