/*
 * Holds a user's account and bank details plus a list of interests, filled from JSON by fromJson.
 * Scalar fields default to empty strings and are replaced only for keys that are present. The
 * interest array becomes Prize entries, each with an id and a name, appended to the interests
 * list.
 */
package com.minelor.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户信息
 *
 * @Desc: 用户信息
 */
public class UserProfile {
	
	/**
	 * 用户名
	 */
	String username = "";
	
	/**
	 * 用户id
	 */
	String userId = "";
	
	/**
	 * 手机号
	 */
	String phone = "";
	
	/**
	 * 性别
	 */
	String sex = "";
	
	/**
	 * 生日
	 */
	String birthday = "";
	
	/**
	 * 银行编码
	 */
	String bankCode = "";
	
	/**
	 * 银行名
	 */
	String bankName = "";
	
	/**
	 * 账户
	 */
	String bank = "";
	
	/**
	 * 兴趣
	 */
	List<Prize> interests = new ArrayList<Prize>();

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	/**
	 * Returns the live list, so adding to it changes the profile; fromJson relies on this to
	 * append interests.
	 */
	public List<Prize> getInterests() {
		return interests;
	}

	public void setInterests(List<Prize> interests) {
		this.interests = interests;
	}
	
	public static UserProfile fromJson(JSONObject json){
		UserProfile profile = new UserProfile();
		try {
			if (json.has("username")) {
				profile.setUsername(json.getString("username"));
			}
			if (json.has("user_id")) {
				profile.setUserId(json.getString("user_id"));
			}
			if (json.has("phone")) {
				profile.setPhone(json.getString("phone"));
			}
			if (json.has("sex")) {
				profile.setSex(json.getString("sex"));
			}
			if (json.has("birthday")) {
				profile.setBirthday(json.getString("birthday"));
			}
			if (json.has("bank_code")) {
				profile.setBankCode(json.getString("bank_code"));
			}
			if (json.has("bank_name")) {
				profile.setBankName(json.getString("bank_name"));
			}
			if (json.has("bank")) {
				profile.setBank(json.getString("bank"));
			}
			// Each interest needs both id and name, and a missing key throws and ends the loop.
			// With three interests where the second lacks name, only the first is kept, because
			// the failing Prize is never added.
			if(json.has("interest")){
				// Appends in array order to the list the profile already holds, which a fresh
				// profile starts empty.
				for (int i = 0; i < json.getJSONArray("interest").length(); i++) {
					Prize prize = new Prize();
					prize.setId(json.getJSONArray("interest").getJSONObject(i).getInt("id"));
					prize.setName(json.getJSONArray("interest").getJSONObject(i).getString("name"));
					profile.getInterests().add(prize);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return profile;
	}

}
