/*
 * Holds one vehicle's summary (plate, terminal, scores, fuel figures, coordinates in two systems)
 * and lets Android pass it between components through a Parcel. writeToParcel writes the fields in
 * a fixed order. Each nullable number or boolean gets an int presence flag first, followed by its
 * value when present. Strings and the string list are written directly. The nested Creator reads
 * the same order back and is exposed through CREATOR, so the write and read sequences must be
 * changed together.
 */
package com.mimenex.cloudService.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * 车辆简要数据
 *
 * @property terminalId 终端号
 * @property vehiclePlateCode 车牌号
 * @property operateState 在线状态：在线/离线
 * @property checkGrade 车况等级
 * @property driveScore 开车得分
 * @property oilConsumptionAverageValue 油耗均值
 * @property odometer 里程
 * @property workTime 工作时间
 * @property latitudeBd09 纬度 BD09
 * @property longitudeBd09 经度 BD09
 */
data class SingleVehicleInfoDto(
	/**车况等级*/
	val checkGrade: Int? = null,
	/**车况提示*/
	val checkProposal: String? = null,
	/**诊断评分*/
	val checkScore: Int? = null,
	/**数据标志*/
	val dataFlag: Int? = null,
	/**开车评分*/
	val driveScore: Int? = null,
	/**发动机型号*/
	val engineCode: String? = null,
	/**故障列表*/
	val faultNameList: List<String>? = emptyList(),
	/**百度纬度*/
	val latitudeBd09: String? = null,
	/**高德纬度*/
	val latitudeGcj02: String? = null,
	/**百度经度*/
	val longitudeBd09: String? = null,
	/**高德经度*/
	val longitudeGcj02: String? = null,
	/**里程*/
	val odometer: Int? = null,
	/**油耗提升*/
	val oilConsumeImprove: Double? = null,
	/**油耗评分*/
	val oilConsumeScore: Int? = null,
	/**平均油耗*/
	val oilConsumptionAverageValue: Double? = null,
	/**运行状态*/
	val operateState: Boolean? = null,
	/**车辆终端号*/
	val terminalId: String? = null,
	/**车牌号*/
	val vehiclePlateCode: String? = null,
	/**工作时间*/
	val workTime: Int? = null,
) : Parcelable {

	class Creator : Parcelable.Creator<SingleVehicleInfoDto> {

		/**
		 * Reads in exactly the order writeToParcel wrote. For each flagged field the flag is
		 * consumed first, and the value is read only when the flag is nonzero. So a checkGrade
		 * flag of 0 yields null, and the next read starts at checkProposal.
		 */
		override fun createFromParcel(parcel: Parcel): SingleVehicleInfoDto {
			// For operateState, a stored 1 becomes true and a stored 0 becomes false.
			return SingleVehicleInfoDto(
				checkGrade = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				checkProposal = parcel.readString(),
				checkScore = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				dataFlag = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				driveScore = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				engineCode = parcel.readString(),
				faultNameList = parcel.createStringArrayList(),
				latitudeBd09 = parcel.readString(),
				latitudeGcj02 = parcel.readString(),
				longitudeBd09 = parcel.readString(),
				longitudeGcj02 = parcel.readString(),
				odometer = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				oilConsumeImprove = parcel.readInt()
					.let { if (it == 0) null else parcel.readDouble() },
				oilConsumeScore = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				oilConsumptionAverageValue = parcel.readInt()
					.let { if (it == 0) null else parcel.readDouble() },
				operateState = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
				terminalId = parcel.readString(),
				vehiclePlateCode = parcel.readString(),
				workTime = parcel.readInt().let { if (it == 0) null else parcel.readInt() }
			)
		}

		/**
		 * Used when the framework needs a typed array; every slot starts as null.
		 */
		override fun newArray(size: Int): Array<SingleVehicleInfoDto?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SingleVehicleInfoDto> = Creator()
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Flag-then-value pattern: a checkGrade of 5 writes the ints 1 and 5, while null writes
		// only 0. Every nullable field below repeats this.
		checkGrade.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				parcel.writeInt(it)
			}
		}
		parcel.writeString(checkProposal)
		checkScore.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				parcel.writeInt(it)
			}
		}
		dataFlag.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				parcel.writeInt(it)
			}
		}
		driveScore.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				parcel.writeInt(it)
			}
		}
		parcel.writeString(engineCode)
		// A null list is written as a null marker and comes back as null, not as the empty
		// default.
		parcel.writeStringList(faultNameList)
		parcel.writeString(latitudeBd09)
		parcel.writeString(latitudeGcj02)
		parcel.writeString(longitudeBd09)
		parcel.writeString(longitudeGcj02)
		odometer.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				parcel.writeInt(it)
			}
		}
		// Doubles use the same int flag, followed by a double instead of an int.
		oilConsumeImprove.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				parcel.writeDouble(it)
			}
		}
		oilConsumeScore.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				parcel.writeInt(it)
			}
		}
		oilConsumptionAverageValue.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				parcel.writeDouble(it)
			}
		}
		operateState.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				// The boolean is stored as an int after its flag: true writes 1, 1; false writes
				// 1, 0; null writes just 0.
				parcel.writeInt(if (it) 1 else 0)
			}
		}
		parcel.writeString(terminalId)
		parcel.writeString(vehiclePlateCode)
		// Last field written, so createFromParcel must also read workTime last.
		workTime.let {
			parcel.writeInt(if (it == null) 0 else 1)
			if (it != null) {
				parcel.writeInt(it)
			}
		}
	}
}
