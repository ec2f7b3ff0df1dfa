/*
 * Wraps one optional address id, which is null when none is given.
 */
package com.mimenex.mine.view.addres

class AddressManagementIdMode constructor(val addrId : String? = null)
