/*
 * Each method forwards one call to the injected shopping-mall API and funnels the reply through
 * dealWith from BaseRepository. Each method checks response.code against SUCCESS_CODE and wraps
 * the outcome with toResult. On failure it returns a default value of the expected type, together
 * with the server code and a message. When the server message is null, empty or whitespace-only, a
 * fixed fallback text replaces it. On success the body is unwrapped with !!, so a null data under
 * a success code throws NullPointerException inside the dealWith block. The exceptions are the
 * methods that also test data for null.
 */
package com.mimenex.shoppingMall.respository

import com.blankj.utilcode.util.StringUtils
import com.mimenex.app.iat.model.ElementVOMode
import com.mimenex.app.iat.model.response.ShoppingResponse
import com.mimenex.base.arch.base.BaseRepository
import com.mimenex.shoppingMall.model.CardRollCenterListMode
import com.mimenex.shoppingMall.model.CorrespondenceMode
import com.mimenex.shoppingMall.model.CouponReceiveInfoMode
import com.mimenex.shoppingMall.model.InteractionActivitiesListMode
import com.mimenex.shoppingMall.model.LiveBroadcastPageMode
import com.mimenex.shoppingMall.model.PostShoppingScanCodeMode
import com.mimenex.shoppingMall.model.SalesPromotionListMode
import com.mimenex.shoppingMall.model.SearchLogMode
import com.mimenex.shoppingMall.model.ShoppingHomeListMode
import com.mimenex.shoppingMall.model.ShoppingScanCodeMode
import com.mimenex.shoppingMall.respository.api.APISchemeShoppingMall
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance is shared by every injection site, and it holds no state of its own beyond the API
 * reference.
 */
@Singleton
class RepositoryShoppingMall @Inject constructor(private val api: APISchemeShoppingMall) : BaseRepository() {

    suspend fun getAdvertInfo(decNo: String) = dealWith {
        val response = api.getAdvertInfo(decNo)

        // Any code other than SUCCESS_CODE counts as failure. For example, a reply with code 500
        // and msg "  " yields an empty ElementVOMode, code 500 and the fallback "查询失败", because
        // isTrimEmpty treats whitespace-only text as empty.
        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(ElementVOMode(), response.code, if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
        }

        return@dealWith toResult(response.data!!)
    }

    suspend fun addClickCount(decId: String, eleId: String) = dealWith {
        val response = api.addClickCount(decId, eleId)

        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(ElementVOMode(), response.code, if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
        }

        return@dealWith toResult(response.data!!)
    }

    /**
     * On failure the count falls back to 0, so callers cannot tell a failed request from no unread
     * items without checking the code.
     */
    suspend fun getUnreadCount() = dealWith {
        val response = api.getUnreadCount()

        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(0, response.code, if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
        }

        return@dealWith toResult(response.data!!)
    }


    suspend fun goodsList(goodsPartType: String, cityId: String, page: Int) = dealWith {
        // The page is passed by name, so any API parameters declared between cityId and page keep
        // their defaults.
        val response: ShoppingResponse<ShoppingHomeListMode> =
            api.getHomeList(goodsPartType, cityId, page = page)

        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(ShoppingHomeListMode(), response.code, if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
        }

        return@dealWith toResult(response.data!!)
    }

    suspend fun getCorrespondence(lat: String, lon: String) = dealWith {

        val response = api.getCorrespondence(lat, lon)

        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(CorrespondenceMode(), response.code, if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg)
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun getLiveStream(page: Int) = dealWith {
        val response = api.getLiveStream(page)

        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(
                LiveBroadcastPageMode(),
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun getAddViewLog(id: Int) = dealWith {
        val response = api.getAddViewLog(id)

        // A failed view-log call reports false rather than throwing.
        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(
                false,
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun getPromo() = dealWith {
        val response = api.getPromo()

        // Here a null data also counts as failure, even under SUCCESS_CODE. That keeps the !!
        // below from throwing, but the result then carries a success code with an empty list.
        if (response.code != SUCCESS_CODE || response.data == null) {
            return@dealWith toResult(
                listOf<SalesPromotionListMode>(),
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun getCheckIsExistDiscountCoupon() = dealWith {
        val response = api.getCheckIsExistDiscountCoupon()

        // As in getPromo, a null data yields false alongside whatever code the server sent.
        if (response.code != SUCCESS_CODE || response.data == null) {
            return@dealWith toResult(
                false,
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun getPageListForMall(page: Int) = dealWith {
        val response = api.getPageListForMall(page)

        // A null page body is replaced by an empty InteractionActivitiesListMode.
        if (response.code != SUCCESS_CODE || response.data == null) {
            return@dealWith toResult(
                InteractionActivitiesListMode(),
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun getPageListActivity(page: Int) = dealWith {
        val response = api.getPageListActivity(page)

        // Same guard as getPageListForMall, applied to the activity listing.
        if (response.code != SUCCESS_CODE || response.data == null) {
            return@dealWith toResult(
                InteractionActivitiesListMode(),
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun getCoupon(page: Int) = dealWith {
        val response = api.getCoupon(page)

        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(
                CardRollCenterListMode(),
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun receiveCoupon(id: String) = dealWith {
        // The coupon id is wrapped in CouponReceiveInfoMode and serialized by toJsonBody, so the
        // id travels in a JSON request body rather than as a query parameter.
        val requestMode = CouponReceiveInfoMode(id)
        val body = toJsonBody(requestMode)
        val response = api.receiveCoupon(body)

        if (response.code != SUCCESS_CODE) {
            // The failure placeholder carries id "-1", and the fallback text differs from the
            // query methods.
            return@dealWith toResult(
                CouponReceiveInfoMode("-1"),
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "领取失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun memberSearchLog() = dealWith {
        val response = api.memberSearchLog()

        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(
                listOf<SearchLogMode>(),
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun deleteMemberSearchLog(id: String, index: Int) = dealWith {
        // The index only selects the endpoint. -1 clears the whole search history and ignores id.
        // Any other value, including 0, deletes the single entry identified by id.
        val response = when (index) {
            //点击全部删除
            -1 -> api.allDeleteMemberSearchLog()
            //点击单个删除
            else -> api.deleteMemberSearchLog(id)
        }
        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(
                SearchLogMode(),
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "删除失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    /**
     * A null filter is sent as an empty one.
     */
    suspend fun getGoodsList(filter: String?, cityId: String, page: Int) = dealWith {
        // cityId and page are forwarded unchanged.
        val response = api.getGoodsList(filter ?: "", cityId, page)

        if (response.code != SUCCESS_CODE) {
            return@dealWith toResult(
                ShoppingHomeListMode(),
                response.code,
                if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
            )
        }
        return@dealWith toResult(response.data!!)
    }

    suspend fun getScanCode(mode: PostShoppingScanCodeMode) = dealWith {
        val json = toJsonBody(mode)
        val response = api.getScanCode(json)
        // The branches are tested in order: success first, then two exact server messages.
        if (response.code == SUCCESS_CODE) {
            return@dealWith toResult(response.data!!)
        } else if (response.msg == "红包码异常,经销商未出库") {
            val data = response.data!!
            data.msgCode = 2001
            return@dealWith toResult(data)
        } else if (response.msg == "您好，本产品的红包已被领取，如扫描前涂层完好，请谨防假冒。") {
            val data = response.data!!
            data.msgCode = 2002
            return@dealWith toResult(data)
        }

        // Every other failure builds a fresh ShoppingScanCodeMode holding the response code, then
        // passes that code and the message as well.
        return@dealWith toResult(
            ShoppingScanCodeMode(code = response.code),
            response.code,
            if (StringUtils.isTrimEmpty(response.msg)) "查询失败" else response.msg
        )
    }
}
