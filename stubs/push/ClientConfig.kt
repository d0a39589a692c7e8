// Stand-in for the key SDK's push configuration (push.ClientConfig), named by ConfigIntf.
package push

class ClientConfig
