/*
 * Describes one order as string fields, each with a getter and setter: pickup point and
 * coordinates, cities, direction, vehicle, prices, status, accounts and comment flags. The
 * ac-prefixed methods derive answers from those fields. The direction and status checks compare
 * against enum names, and the coordinate methods parse the latitude and longitude strings into a
 * LatLng. The account methods compare the order's creator with the User stored in ACPref. The
 * coordinate getters substitute "0.0" for an empty value; the parsing methods rely on this, while
 * acisExistsHomeLoc reads the fields directly instead.
 */
package com.ac.together.model;

import com.ac.libs.http.ACEncBase;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACUtil;
import com.ac.together.utils.enums.OrderDirectEnum;
import com.ac.together.utils.enums.OrderStatusEnum;
import com.ac.together.utils.enums.YesOrNoEnum;
import com.baidu.mapapi.model.LatLng;

/**
 * 订单
 */
public class Order extends ACEncBase {
	/**
	 * 搭乘地点
	 */
	public String homePoiName = "";
	/**
	 * 航班号
	 */
	public String flightNo = "";
	/**
	 * 上车坐标 百度坐标系
	 */
	public String homeLat = "";
	/**
	 * 上车坐标 百度坐标系
	 */
	public String homeLng = "";
	/**
	 * 上车地址
	 */
	public String homeAddr = "";
	/**
	 * 起点城市
	 */
	public String homeCityName = "";
	/**
	 * 终点城市
	 */
	public String otherCityName = "";
	/**
	 * 订单发起人
	 */
	public String acc = "";
	/**
	 * 拼车目的地 机场 火车站
	 */
	public String direction = "";
	/**
	 * 车型
	 */
	public String vehicle = "";
	/**
	 * 车牌
	 */
	public String receipt = "";
	/**
	 * 预估距离
	 */
	public String distance = "";
	/**
	 * 预估价格
	 */
	public String priceEstimate = "";
	/**
	 * 已估价格
	 */
	public String priceReal = "";
	/**
	 * 用车日期
	 */
	public String useDate = "";
	/**
	 * 备注
	 */
	public String remark = "";
	/**
	 * 订单号
	 */
	public String orderID = "";
	/**
	 * 订单状态
	 */
	public String orderStatus = "";
	/**
	 * 创建时间
	 */
	public String createTime = "";
	/**
	 * 合乘者账号
	 */
	public String cusAccs = "";
	/**
	 * 发起者是否已评论过对方
	 */
	private String isCreatorComment = "0";
	/**
	 * 接受者是否已评论过对方
	 */
	private String isTakerComment = "0";
	/**
	 * 去往交通枢纽 （机场，火车站）
	 * 
	 */
	public String travelType;

	/**
	 * 订单是否已被发起人评论过
	 * 
	 * @return
	 */
	public boolean acisCreatorComment() {
		// True only when the flag's text equals the name of YesOrNoEnum.yes, so the default "0"
		// gives false. The stored value must not be null, because equals is called on it.
		return getIsCreatorComment().equals(YesOrNoEnum.yes.toString());
	}

	/**
	 * 订单是否已被接受者评论过
	 * 
	 * @return
	 */
	public boolean acisTakerComment() {
		// Same rule as acisCreatorComment, applied to the taker's flag.
		return getIsTakerComment().equals(YesOrNoEnum.yes.toString());
	}

	/**
	 * 是否去机场或从机场出发
	 * 
	 * @return
	 */
	public boolean acisDirectFlight() {
		// Covers airport trips in either direction: true for goAir or leaveAir, false for goTrain
		// or any other value.
		return (ACUtil.isEquals(direction, OrderDirectEnum.goAir.toString()) || ACUtil.isEquals(direction,
				OrderDirectEnum.leaveAir.toString()));
	}

	/**
	 * 是否去机场或火车站
	 * 
	 * @return
	 */
	public boolean acisDirectGo() {
		// Covers outbound trips: true for goAir or goTrain. leaveAir gives false here, although
		// acisDirectFlight accepts it.
		return (ACUtil.isEquals(direction, OrderDirectEnum.goAir.toString()) || ACUtil.isEquals(direction,
				OrderDirectEnum.goTrain.toString()));
	}

	/**
	 * 获取坐标Model
	 * 
	 * @return
	 */
	public LatLng acgetLatLng() {
		// Parses through the getters, so a missing coordinate becomes 0.0 rather than failing,
		// while a non-numeric string throws NumberFormatException. For example, homeLat "" and
		// homeLng "121.5" give (0.0, 121.5).
		return new LatLng(Double.parseDouble(getHomeLat()), Double.parseDouble(getHomeLng()));
	}

	/**
	 * 返回上车点坐标（与 acgetLatLng 相同）
	 * 
	 * @return
	 */
	public LatLng acgetHomeLatLng() {
		// Same result as acgetLatLng.
		return new LatLng(Double.parseDouble(getHomeLat()), Double.parseDouble(getHomeLng()));
	}

	/**
	 * 订单是否是当前账号发起 发起人 创建人
	 * 
	 * @return
	 */
	public boolean acisCreator() {
		// Compares the logged-in account read from ACPref with this order's creator account.
		User user = ACPref.getInstance().getObject(User.class);
		return ACUtil.isEquals(user.getAcc(), getAcc());
	}

	/**
	 * 订单是否 待接单
	 * 
	 * @return
	 */
	public boolean acisWaitTake() {
		return ACUtil.isEquals(getOrderStatus(), OrderStatusEnum.waitTake.toString());
	}

	/**
	 * 另外一个账号
	 * 
	 * @return
	 */
	public String acgetOtherAcc() {
		User user = ACPref.getInstance().getObject(User.class);
		// Returns the party that is not the current user. With acc "a" and cusAccs "b", user "a"
		// gets "b" and any other user gets "a".
		return ACUtil.isEquals(getAcc(), user.getAcc()) ? getCusAccs() : getAcc();
	}

	/**
	 * 是否有上车点坐标
	 * 
	 * @return
	 */
	public boolean acisExistsHomeLoc() {
		// Reads the raw fields rather than the getters, because the getters never return an empty
		// value.
		return !ACUtil.isEmpty(homeLat) && !ACUtil.isEmpty(homeLng);
	}

	public void setHomeLoc(LatLng location) {
		// Stores the doubles as text via String.valueOf, which Double.parseDouble in acgetLatLng
		// reads back.
		homeLat = String.valueOf(location.latitude);
		homeLng = String.valueOf(location.longitude);
	}

	public String getHomePoiName() {
		return homePoiName;
	}

	public void setHomePoiName(String homePoiName) {
		this.homePoiName = homePoiName;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public String getHomeLat() {
		// Falls back to "0.0" when ACUtil.isEmpty reports the field empty, so acgetLatLng and
		// acgetHomeLatLng always get a parseable number.
		if (ACUtil.isEmpty(homeLat)) {
			return "0.0";
		}
		return homeLat;
	}

	public void setHomeLat(String homeLat) {
		this.homeLat = homeLat;
	}

	public String getHomeLng() {
		if (ACUtil.isEmpty(homeLng)) {
			return "0.0";
		}
		return homeLng;
	}

	public void setHomeLng(String homeLng) {
		this.homeLng = homeLng;
	}

	public String getHomeAddr() {
		return homeAddr;
	}

	public void setHomeAddr(String homeAddr) {
		this.homeAddr = homeAddr;
	}

	public String getHomeCityName() {
		return homeCityName;
	}

	public void setHomeCityName(String homeCityName) {
		this.homeCityName = homeCityName;
	}

	public String getOtherCityName() {
		return otherCityName;
	}

	public void setOtherCityName(String otherCityName) {
		this.otherCityName = otherCityName;
	}

	public String getAcc() {
		return acc;
	}

	public void setAcc(String acc) {
		this.acc = acc;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getVehicle() {
		return vehicle;
	}

	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getPriceEstimate() {
		return priceEstimate;
	}

	public void setPriceEstimate(String priceEstimate) {
		this.priceEstimate = priceEstimate;
	}

	public String getUseDate() {
		return useDate;
	}

	public void setUseDate(String useDate) {
		this.useDate = useDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getPriceReal() {
		return priceReal;
	}

	public void setPriceReal(String priceReal) {
		this.priceReal = priceReal;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCusAccs() {
		return cusAccs;
	}

	public void setCusAccs(String cusAccs) {
		this.cusAccs = cusAccs;
	}

	public String getIsCreatorComment() {
		return isCreatorComment;
	}

	public void setIsCreatorComment(String isCreatorComment) {
		this.isCreatorComment = isCreatorComment;
	}

	public String getIsTakerComment() {
		return isTakerComment;
	}

	public void setIsTakerComment(String isTakerComment) {
		this.isTakerComment = isTakerComment;
	}

	public String getTravelType() {
		// travelType has no initializer, so this returns null until it is set, unlike the other
		// string fields, which start empty.
		return travelType;
	}

	public void setTravelType(String travelType) {
		this.travelType = travelType;
	}
}
