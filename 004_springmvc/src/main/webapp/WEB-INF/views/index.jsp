<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Payment</title></head>
<body><h1>Payment processed</h1></body>
</html>
