package androidx.compose.foundation;

public final class R {
   private R() {}

   public static final class id_2 {
      public static int compose_prefetch_scheduler = 2131362047;

      private id_2() {}
   }

   public static final class string {
      public static int androidx_compose_foundation_autofill = 2131886297;
      public static int tooltip_description = 2131890176;
      public static int tooltip_label = 2131890177;

      private string() {}
   }
}
