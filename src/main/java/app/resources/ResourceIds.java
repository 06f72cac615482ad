/*
 * Gathers integer resource identifiers as static constants in nested holder classes, one per kind:
 * attributes, colors, dimensions, drawables, integers, layouts, strings, styles, styleables and
 * views. There is no behaviour, only data fixed at class initialization. StyleableIds differs from
 * the rest: besides scalar values it holds six int arrays of ids and many small values that start
 * at zero in runs. A few fields in several holders are assigned in static blocks instead of at
 * their declaration, which changes how other classes read them.
 */
package app.resources;

public final class ResourceIds {

    /**
     * Private constructors here and in each nested class keep all of these types from being
     * instantiated from outside.
     */
    private ResourceIds() {}

    /**
     * Several of these attribute values reappear inside the StyleableIds arrays; the arrays repeat
     * the literal numbers rather than referring to these fields, so editing one place leaves the
     * other unchanged.
     */
    public static final class AttrIds {
        public static final int attr1 = 2130903081;
        public static final int attr2 = 2130903386;
        public static final int attr3 = 2130903387;
        public static final int attr4 = 2130903388;
        public static final int attr5 = 2130903389;
        public static final int attr6 = 2130903390;
        public static final int attr7 = 2130903412;
        public static final int attr8 = 2130903414;
        public static final int attr9 = 2130903415;
        public static final int attr10 = 2130903416;
        public static final int attr11 = 2130903417;
        public static final int attr12 = 2130903418;
        public static final int attr13 = 2130903419;
        public static final int attr14 = 2130903420;
        public static final int attr15 = 2130903421;
        public static final int attr16 = 2130903422;
        public static final int attr17 = 2130903505;
        /**
         * attr18 is a blank final set in the static block, so unlike its neighbours it is not a
         * compile-time constant: other classes read it at run time rather than inlining it, and it
         * cannot be used as a switch case label.
         */
        public static final int attr18;
        public static final int attr19 = 2130903726;
        public static final int attr20 = 2130903766;
        public static final int attr21 = 2130903772;
        public static final int attr22 = 2130903925;

        static {
            // This is the only attribute value in AttrIds that appears in none of the styleable
            // arrays.
            attr18 = 2130903721;
        }

        private AttrIds() {}
    }

    /**
     * Color values form four runs of consecutive numbers: color1 to color7, color8 to color10,
     * color11 to color13, and color14 to color28.
     */
    public static final class ColorIds {
        public static final int color1 = 2131099734;
        public static final int color2 = 2131099735;
        public static final int color3 = 2131099736;
        public static final int color4 = 2131099737;
        public static final int color5 = 2131099738;
        public static final int color6 = 2131099739;
        public static final int color7 = 2131099740;
        /**
         * color8 to color13 are blank finals assigned in the static block below, so they are not
         * compile-time constants either.
         */
        public static final int color8;
        public static final int color9;
        public static final int color10;
        public static final int color11;
        public static final int color12;
        public static final int color13;
        public static final int color14 = 2131100026;
        public static final int color15 = 2131100027;
        public static final int color16 = 2131100028;
        public static final int color17 = 2131100029;
        public static final int color18 = 2131100030;
        public static final int color19 = 2131100031;
        public static final int color20 = 2131100032;
        public static final int color21 = 2131100033;
        public static final int color22 = 2131100034;
        public static final int color23 = 2131100035;
        public static final int color24 = 2131100036;
        public static final int color25 = 2131100037;
        public static final int color26 = 2131100038;
        public static final int color27 = 2131100039;
        public static final int color28 = 2131100040;

        static {
            color8 = 2131099798;
            color9 = 2131099799;
            color10 = 2131099800;
            color11 = 2131099808;
            color12 = 2131099809;
            color13 = 2131099810;
        }

        private ColorIds() {}
    }

    public static final class DimenIds {
        public static final int dimen1 = 2131296277;

        private DimenIds() {}
    }

    public static final class DrawableIds {
        public static final int drawable1 = 2131165380;
        public static final int drawable2 = 2131165381;
        public static final int drawable3 = 2131165382;
        public static final int drawable4 = 2131165383;
        public static final int drawable5 = 2131165384;
        public static final int drawable6 = 2131165385;
        public static final int drawable7 = 2131165386;
        public static final int drawable8 = 2131165387;
        public static final int drawable9 = 2131165388;
        public static final int drawable10 = 2131165389;
        public static final int drawable11 = 2131165390;
        public static final int drawable12 = 2131165391;

        private DrawableIds() {}
    }

    public static final class IntegerIds {
        public static final int integer1 = 2131034307;
        public static final int integer2 = 2131034308;
        public static final int integer3 = 2131034326;
        public static final int integer4 = 2131034328;

        private IntegerIds() {}
    }

    public static final class LayoutIds {
        public static final int layout1 = 2131427375;
        public static final int layout2 = 2131427459;
        public static final int layout3 = 2131427460;
        public static final int layout4 = 2131427467;
        public static final int layout5 = 2131427468;
        public static final int layout6 = 2131427472;
        public static final int layout7 = 2131427473;

        private LayoutIds() {}
    }

    public static final class StringIds {
        public static final int string1 = 2131820722;

        private StringIds() {}
    }

    public static final class StyleIds {
        public static final int style1 = 2131886439;
        public static final int style2 = 2131886440;
        public static final int style3 = 2131886442;
        public static final int style4 = 2131886445;
        public static final int style5 = 2131886447;
        public static final int style6 = 2131886683;
        public static final int style7 = 2131886684;

        private StyleIds() {}
    }

    /**
     * The small values here form runs that each restart at zero: styleable10, styleable11 and
     * styleable1 to styleable9 give 0, 1, then 3 to 11 with 2 skipped; styleable12 to 23 give 0 to
     * 11; styleable24 to 26 give 0 to 2; styleable27 to 32 give 0 to 5; styleable33 to 42 give 0
     * to 9; styleable43 to 45 give 0 to 2.
     */
    public static final class StyleableIds {
        /**
         * Declaration order differs from value order: styleable1 holds 3 because styleable10 and
         * styleable11, declared further down, take 0 and 1.
         */
        public static final int styleable1 = 3;
        public static final int styleable2 = 4;
        public static final int styleable3 = 5;
        public static final int styleable4 = 6;
        public static final int styleable5 = 7;
        public static final int styleable6 = 8;
        public static final int styleable7 = 9;
        public static final int styleable8 = 10;
        public static final int styleable9 = 11;
        public static final int styleable10 = 0;
        public static final int styleable11 = 1;
        /**
         * styleable12 to styleable23 are assigned in the static block, so they are read at run
         * time rather than inlined as constants.
         */
        public static final int styleable12;
        public static final int styleable13;
        public static final int styleable14;
        public static final int styleable15;
        public static final int styleable16;
        public static final int styleable17;
        public static final int styleable18;
        public static final int styleable19;
        public static final int styleable20;
        public static final int styleable21;
        public static final int styleable22;
        public static final int styleable23;
        public static final int styleable24 = 0;
        public static final int styleable25 = 1;
        public static final int styleable26 = 2;
        public static final int styleable27 = 0;
        public static final int styleable28 = 1;
        public static final int styleable29 = 2;
        public static final int styleable30 = 3;
        public static final int styleable31 = 4;
        public static final int styleable32 = 5;
        public static final int styleable33 = 0;
        public static final int styleable34 = 1;
        public static final int styleable35 = 2;
        public static final int styleable36 = 3;
        public static final int styleable37 = 4;
        public static final int styleable38 = 5;
        public static final int styleable39 = 6;
        public static final int styleable40 = 7;
        public static final int styleable41 = 8;
        public static final int styleable42 = 9;
        public static final int styleable43 = 0;
        public static final int styleable44 = 1;
        public static final int styleable45 = 2;
        /**
         * Entries in every array are in ascending numeric order; this one ends with the value of
         * attr1.
         */
        public static final int[] styleableArray1 = new int[]{16843173, 16843551, 2130903081};
        /**
         * Exactly the values of attr8 through attr13, in the same order.
         */
        public static final int[] styleableArray2 = new int[]{2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419};
        /**
         * Its last five entries equal attr7, attr14, attr15, attr16 and attr22.
         */
        public static final int[] styleableArray3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903412, 2130903420, 2130903421, 2130903422, 2130903925};
        /**
         * Twelve entries, none of which matches an AttrIds field.
         */
        public static final int[] styleableArray4 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] styleableArray5 = new int[]{16843173, 16844052};
        /**
         * Its last nine entries equal attr2 to attr6, attr17, attr19, attr20 and attr21.
         */
        public static final int[] styleableArray6 = new int[]{16842948, 16842987, 16842993, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903505, 2130903726, 2130903766, 2130903772};

        static {
            // Assigned in declaration order, so styleable12 plus k holds k for k from 0 to 11.
            styleable12 = 0;
            styleable13 = 1;
            styleable14 = 2;
            styleable15 = 3;
            styleable16 = 4;
            styleable17 = 5;
            styleable18 = 6;
            styleable19 = 7;
            styleable20 = 8;
            styleable21 = 9;
            styleable22 = 10;
            styleable23 = 11;
        }

        private StyleableIds() {}
    }

    /**
     * Declaration order does not follow value order: the odd-numbered view27 to view59, then
     * view60 to view68, then view1 to view7 together cover every value from 2131230744 to
     * 2131230776 with no gap, while the even-numbered view28 to view58 and view8 to view26 all lie
     * above that range.
     */
    public static final class ViewIds {
        public static final int view1 = 2131230770;
        public static final int view2 = 2131230771;
        public static final int view3 = 2131230772;
        public static final int view4 = 2131230773;
        public static final int view5 = 2131230774;
        public static final int view6 = 2131230775;
        public static final int view7 = 2131230776;
        public static final int view8 = 2131230785;
        public static final int view9 = 2131230787;
        public static final int view10 = 2131230788;
        public static final int view11 = 2131230794;
        public static final int view12 = 2131230795;
        public static final int view13 = 2131230819;
        public static final int view14 = 2131230831;
        public static final int view15 = 2131230858;
        public static final int view16 = 2131230890;
        public static final int view17 = 2131230935;
        public static final int view18 = 2131231012;
        public static final int view19 = 2131231013;
        public static final int view20 = 2131231027;
        public static final int view21 = 2131231030;
        /**
         * The only view id set in the static block, so it is not a compile-time constant; its
         * value directly follows that of view21.
         */
        public static final int view22;
        public static final int view23 = 2131231043;
        public static final int view24 = 2131231044;
        public static final int view25 = 2131231148;
        public static final int view26 = 2131231150;
        public static final int view27 = 2131230744;
        public static final int view28 = 2131231154;
        public static final int view29 = 2131230745;
        public static final int view30 = 2131231155;
        public static final int view31 = 2131230746;
        public static final int view32 = 2131231208;
        public static final int view33 = 2131230747;
        public static final int view34 = 2131231209;
        public static final int view35 = 2131230748;
        public static final int view36 = 2131231286;
        public static final int view37 = 2131230749;
        public static final int view38 = 2131231287;
        public static final int view39 = 2131230750;
        public static final int view40 = 2131231288;
        public static final int view41 = 2131230751;
        public static final int view42 = 2131231289;
        public static final int view43 = 2131230752;
        public static final int view44 = 2131231290;
        public static final int view45 = 2131230753;
        public static final int view46 = 2131231291;
        public static final int view47 = 2131230754;
        public static final int view48 = 2131231292;
        public static final int view49 = 2131230755;
        public static final int view50 = 2131231293;
        public static final int view51 = 2131230756;
        public static final int view52 = 2131231298;
        public static final int view53 = 2131230757;
        public static final int view54 = 2131231299;
        public static final int view55 = 2131230758;
        public static final int view56 = 2131231323;
        public static final int view57 = 2131230759;
        public static final int view58 = 2131231325;
        public static final int view59 = 2131230760;
        public static final int view60 = 2131230761;
        public static final int view61 = 2131230762;
        public static final int view62 = 2131230763;
        public static final int view63 = 2131230764;
        public static final int view64 = 2131230765;
        public static final int view65 = 2131230766;
        public static final int view66 = 2131230767;
        public static final int view67 = 2131230768;
        public static final int view68 = 2131230769;

        static {
            view22 = 2131231031;
        }

        private ViewIds() {}
    }

}
