package unnamed;

/** A home row in badge mode (channel 26) opens its item as any row does. */
final class BadgeClickListener extends ItemViewClickListener {

    BadgeClickListener(ItemAdapter adapter, ActionItem item) {
        super(adapter, item);
    }
}
