/*
 * Applies a loaded OrderSubmitInfo to the order submit view. On success it stores the info; then,
 * for a usable points deduction and for a selected coupon, it swaps the view's old discount for
 * the new one and rewrites the total price text. On failure it only shows the status message. The
 * view is reached through the callback's task.
 */
package unnamed;

import cn.zhui.client3213850.view.WeShopOrderSubmitView;

final class OrderSubmitPriceTask implements Runnable {
    private OrderSubmitLoadCallback holder;


    /**
     * 订单提交信息的加载结果
     */
    private OrderSubmitInfo data;

    OrderSubmitPriceTask(OrderSubmitLoadCallback _holder, OrderSubmitInfo _data) {
        holder = _holder;
        data = _data;
    }

    @Override
    public final void run() {

        if (data.status.success) {
            // The info is stored first, whatever the points and coupon checks below decide.
            WeShopOrderSubmitView.setOrderInfo(holder.task.view, data);
            //如果有可用的积分，则更新积分的默认值
            if (data.pointsInfo.availablePoints > 0
                    && data.pointsInfo.defaultDeduction != null && data.pointsInfo.defaultDeduction.amount != null && !data.pointsInfo.defaultDeduction.amount.equals("")) {
                // The old points discount goes to restoreDiscount before setPointsDiscount
                // overwrites it, and the new one then goes to applyDiscount. For example, an old
                // 5.0 and an amount of 8.00 give restoreDiscount(5.0), then applyDiscount(8.0). A
                // non-numeric amount makes parseDouble throw here.
                WeShopOrderSubmitView.restoreDiscount(holder.task.view,
                        WeShopOrderSubmitView.getPointsDiscount(holder.task.view));
                WeShopOrderSubmitView.setPointsDiscount(holder.task.view, Double
                        .parseDouble(data.pointsInfo.defaultDeduction.amount));
                WeShopOrderSubmitView.applyDiscount(holder.task.view, WeShopOrderSubmitView
                        .getPointsDiscount(holder.task.view));
                // The total text is the currency symbol plus two decimals: 91.5 shows as the
                // symbol then 91.50.
                WeShopOrderSubmitView.getTotalPriceView(holder.task.view)
                        .setText(
                                WeShopOrderSubmitView.getCurrencySymbol(holder.task.view)
                                        + String.format("%.2f", WeShopOrderSubmitView
                                        .getTotalPrice(holder.task.view)));
            }

            //如果有优惠券，更新优惠券金额
            if (data.couponInfo != null
                    && data.couponInfo.selectedCoupon != null
                    && !data.couponInfo.selectedCoupon.amount.equals("")) {
                // The coupon amount follows the same restore, set and apply order as points, with
                // each discount held in its own field.
                WeShopOrderSubmitView.restoreDiscount(holder.task.view,
                        WeShopOrderSubmitView.getCouponDiscount(holder.task.view));
                WeShopOrderSubmitView.setCouponDiscount(holder.task.view, Double
                        .parseDouble(data.couponInfo.selectedCoupon.amount));
                WeShopOrderSubmitView.applyDiscount(holder.task.view, WeShopOrderSubmitView
                        .getCouponDiscount(holder.task.view));
                WeShopOrderSubmitView.getTotalPriceView(holder.task.view)
                        .setText(
                                WeShopOrderSubmitView.getCurrencySymbol(holder.task.view)
                                        + String.format("%.2f", WeShopOrderSubmitView
                                        .getTotalPrice(holder.task.view)));
            }
        } else {
            // On failure nothing is stored and no discount changes.
            WeShopOrderSubmitView
                    .showMessage(holder.task.view, WeShopOrderSubmitView
                            .getActivity(holder.task.view), data.status.message);
        }
    }
}
