// Stand-in for MobTech SecVerify SDK, written for this project; no real carrier service behind it.
package com.mob.secverify.datatype;

public class UiSettings {
    public static class Builder {
        /**
         * Every setter here ignores its value; the SDK's builder keeps each one for styling its
         * login page.
         */
        public Builder setLoginBtnImgId(int id) { return this; }
        public Builder setLoginBtnTextId(String text) { return this; }
        public Builder setFullScreen(boolean full) { return this; }
        public Builder setLoginBtnTextColorId(int id) { return this; }
        public Builder setCheckboxDefaultState(boolean checked) { return this; }
        public Builder setAgreementTextStart(String s) { return this; }
        public Builder setAgreementCmccText(String s) { return this; }
        public Builder setAgreementCuccText(String s) { return this; }
        public Builder setAgreementCtccText(String s) { return this; }
        public Builder setAgreementTextEnd(String s) { return this; }
        public Builder setCusAgreementNameId1(String s) { return this; }
        public Builder setCusAgreementUrl1(String s) { return this; }
        public UiSettings build() { return new UiSettings(); }
    }
}
