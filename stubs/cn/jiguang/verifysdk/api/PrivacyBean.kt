// Stand-in for JVerification's PrivacyBean (cn.jiguang.verifysdk.api), which no registry serves:
// one agreement link of the auth page.
package cn.jiguang.verifysdk.api

class PrivacyBean(val name: String?, val url: String?, val separator: String?)
