package jallavo.mootor.trousertrouble;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int cancel=0x7f040000;
        public static final int fall=0x7f040001;
        public static final int land=0x7f040002;
        public static final int miss=0x7f040003;
        public static final int pants=0x7f040004;
        public static final int pants2=0x7f040005;
        public static final int select=0x7f040006;
        public static final int star=0x7f040007;
        public static final int stomp1=0x7f040008;
        public static final int stomp2=0x7f040009;
        public static final int touch1=0x7f04000a;
        public static final int touch2=0x7f04000b;
        public static final int touchbutton=0x7f04000c;
        public static final int wobble=0x7f04000d;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
